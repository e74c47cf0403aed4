/*
 * Collects a registration form: name, phone, plate number, cargo insurance value, a vehicle type
 * and a province/city picked in other activities, and up to five photos. Each photo button sets
 * flag (1 to 5) to record which slot is being filled, then opens a popup to take a photo or pick
 * one from the gallery. Either path starts the system crop intent, and the cropped bitmap that
 * comes back is turned into a string and shown in the slot that flag names. doClick validates the
 * fields, then submintRegister sends everything on a NetAide worker and posts message 0. On that
 * message, handler finishes on status "1" or otherwise shows the server's message or a failure
 * toast.
 */
package com.pelsalix.trucker.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.GetCheTypeActivity;
import com.pelsalix.trucker.activitys.GetProActivity;
import com.pelsalix.trucker.been.Register;
import com.pelsalix.trucker.util.ImageUtils;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Util;
import com.pelsalix.trucker.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RegisterActivity extends BaseActivity {
	/** 保存照片的目录 */
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	/** 裁剪图片后回调标识 */
	private static final int PIC_REQUEST_CODE_WITH_DATA = 1;
	/** 拍照后回调标识 */
	private static final int PIC_REQUEST_CODE_SELECT_CAMERA = 2;
	/** 选择相册照片回调标识 */
	private static final int PIC_Select_CODE_ImageFromLoacal = 3;
	/** 选择车款回调请求码 */
	private static final int REQUEST_SORT_TYPE = 4;
	/** 选择省市请求码 */
	private static final int REQUEST_SORT_PROC = 5;

	/**
	 * Set before the camera starts and read again when it returns, so it must keep its value until
	 * onActivityResult runs.
	 */
	private File mCurrentPhotoFile;// 拍照或从相册选中的图片
	private ImageView phontonImageView, jiaszfb, zhengcheimg, cheph, shenfz;
	protected PopupWindow popupDel;
	private String fileName;
	private Context context = this;
	private TextView provcitytv, chetypetv;
	private EditText nameedt, phoneedt, tvcphstr, huowbjedt;
	/**
	 * The photo strings come from ImageUtils.bitmap2String and stay null until that slot's crop
	 * result arrives; they are passed to submintRegister as they are.
	 */
	private String prostr, citystr, ftypestr, stypestr, phontonstr,
			jiaszfbstr, zhengchestr, chephstr, shenfzstr;
	/**
	 * Selects the image slot for the next crop result: 1 phontonImageView, 2 jiaszfb, 3
	 * zhengcheimg, 4 cheph, 5 shenfz. At 0, before any photo button is pressed, the bitmap is
	 * ignored.
	 */
	private int flag = 0;
	private Register item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		phontonImageView = (ImageView) findViewById(R.id.img_phonton);
		jiaszfb = (ImageView) findViewById(R.id.img_jiaszfb);
		zhengcheimg = (ImageView) findViewById(R.id.img_zhengche);
		cheph = (ImageView) findViewById(R.id.img_chepaih);
		shenfz = (ImageView) findViewById(R.id.img_shenfz);
		chetypetv = (TextView) findViewById(R.id.tv_cheleix);
		provcitytv = (TextView) findViewById(R.id.tv_procity);
		nameedt = (EditText) findViewById(R.id.edtname);
		phoneedt = (EditText) findViewById(R.id.edtphone);
		huowbjedt = (EditText) findViewById(R.id.edthuowubj);
		tvcphstr = (EditText) findViewById(R.id.edtcphstr);
	}

	/**
	 * 动态加载PopupWindow
	 */
	private final void initPopupWindow(View v) {
		// The popup and its listeners are built once and reused; later calls only show it again,
		// anchored to the new view.
		if (popupDel == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.resume_popupwindow_uploadp, null);
			view.findViewById(R.id.btn_take_photo).setOnClickListener(
					new OnClickListener() {
						public void onClick(View v) {
							try {
								if (Environment.getExternalStorageState()
										.equals(Environment.MEDIA_MOUNTED)) {
									PHOTO_DIR.mkdirs();
									// Name and file are kept in fields because the camera result
									// does not carry the path; the camera branch of
									// onActivityResult builds the crop URI from mCurrentPhotoFile.
									fileName = getPhotoFileName();
									mCurrentPhotoFile = new File(PHOTO_DIR,
											fileName);
									Intent cIntent = getTakePickIntent(mCurrentPhotoFile);
									startActivityForResult(cIntent,
											PIC_REQUEST_CODE_SELECT_CAMERA);
								} else {
									MUtils.toast(context, "没有SD卡");
								}
							} catch (ActivityNotFoundException e) {
								MUtils.toast(context, "");
							}
							// The popup is dismissed whichever branch ran, including after the
							// caught exception.
							popupDel.dismiss();
						}
					});
			view.findViewById(R.id.btn_pick_photo).setOnClickListener(
					new OnClickListener() {
						public void onClick(View v) {
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								Intent intent = new Intent();
								intent.setType("image/*");
								intent.setAction(Intent.ACTION_GET_CONTENT);
								startActivityForResult(
										intent,
										PIC_Select_CODE_ImageFromLoacal);
							} else {
								MUtils.toast(context, "没有SD卡");
							}
							popupDel.dismiss();
						}
					});
			view.findViewById(R.id.btn_cancel_avatar).setOnClickListener(
					new OnClickListener() {
						public void onClick(View v) {
							popupDel.dismiss();
						}
					});
			popupDel = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			BitmapDrawable bd = new BitmapDrawable();
			popupDel.setBackgroundDrawable(bd);
			popupDel.setFocusable(true);
			popupDel.setAnimationStyle(R.style.chose_locamenu_anim_style);
		}
		popupDel.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	public static Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// EXTRA_OUTPUT makes the camera write the image to f.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The branch is chosen first by result code and then confirmed by request code; picker
		// replies carry their activity's BACK_ADDR_RESPONSE code, and photo results use RESULT_OK.
		if (resultCode == GetProActivity.BACK_ADDR_RESPONSE) {
			if (requestCode == REQUEST_SORT_PROC && data != null) {

				prostr = data.getStringExtra("pro");
				citystr = data.getStringExtra("city");
				// Shown as province and city separated by one space, while the separate strings
				// are kept for submission.
				provcitytv.setText(prostr + " " + citystr);
			}
		} else if (resultCode == GetCheTypeActivity.BACK_ADDR_RESPONSE) {
			if (requestCode == REQUEST_SORT_TYPE && data != null) {
				ftypestr = data.getStringExtra("ftype");
				stypestr = data.getStringExtra("stype");
				// The two type parts are shown joined with no space.
				chetypetv.setText(ftypestr + stypestr);
			}
		} else if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PIC_REQUEST_CODE_WITH_DATA:
				// The bitmap arrives in the "data" extra because getCropImageIntent sets
				// "return-data" to true.
				Bitmap bmap = data.getParcelableExtra("data");
				if (flag == 1) {
					phontonstr = ImageUtils.bitmap2String(bmap);
					phontonImageView.setImageBitmap(bmap);
				} else if (flag == 2) {
					jiaszfbstr = ImageUtils.bitmap2String(bmap);
					jiaszfb.setImageBitmap(bmap);
				} else if (flag == 3) {
					zhengchestr = ImageUtils.bitmap2String(bmap);
					zhengcheimg.setImageBitmap(bmap);
				} else if (flag == 4) {
					chephstr = ImageUtils.bitmap2String(bmap);
					cheph.setImageBitmap(bmap);
				} else if (flag == 5) {
					shenfzstr = ImageUtils.bitmap2String(bmap);
					shenfz.setImageBitmap(bmap);
				}
				break;
			case PIC_REQUEST_CODE_SELECT_CAMERA:
				/**
				 * 使用照相机拍照获取图片
				 */
				try {
					// Crops the file the camera wrote to mCurrentPhotoFile; the cropped result
					// comes back under PIC_REQUEST_CODE_WITH_DATA.
					Uri fileUri = Uri.fromFile(mCurrentPhotoFile);
					try {
						Intent intent = getCropImageIntent(fileUri);
						intent.putExtra("filename", fileName);
						if (intent != null) {
							startActivityForResult(intent,
									PIC_REQUEST_CODE_WITH_DATA);
						}
					} catch (RuntimeException e) {
						MUtils.toast(context, "获取图片异常，请重新尝试。");
					}
				} catch (Exception e) {
					MUtils.toast(context, "获取图片异常，请重新尝试。");
				}
				break;
			case PIC_Select_CODE_ImageFromLoacal:
				/**
				 * 从相册获取图片
				 */
				Uri uri = data.getData();
				// Stays true when the content query gives no row, which sends the code to the
				// path-based fallback below.
				boolean isSDCard = true;
				Cursor cursor = getContentResolver().query(uri, null, null,
						null, null);
				// Name and path are read from the first row by column name. When the query gives no
				// cursor or no row, the toast is shown and the URI's own path is used instead. In
				// that case the name keeps its leading slash, e.g. "/a/b.jpg" gives "/b.jpg".
				if (cursor != null && cursor.moveToFirst()) {
					isSDCard = false;
					fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
					mCurrentPhotoFile = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
				} else {
					MUtils.toast(context, "该文件不存在!");
				}
				if (cursor != null) {
					cursor.close();
				}
				if (isSDCard) {
					mCurrentPhotoFile = new File(uri.getEncodedPath());
					fileName = uri.getEncodedPath().substring(
							uri.getEncodedPath().lastIndexOf("/"));
				}
				// The crop is started only for a file that exists on disk; otherwise the user gets
				// a toast.
				if (mCurrentPhotoFile.exists()) {
					Uri fileUri = Uri.fromFile(mCurrentPhotoFile);
					try {
						Intent intent = getCropImageIntent(fileUri);
						intent.putExtra("filename", fileName);
						if (intent != null) {
							startActivityForResult(intent,
									PIC_REQUEST_CODE_WITH_DATA);
						}
					} catch (RuntimeException e) {
						MUtils.toast(context, "获取图片异常，请重新尝试。");
					}
				} else {
					MUtils.toast(context, "该文件不存在!");
				}
				break;
			default:
				break;
			}
		}
		// The superclass sees every result, including those handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks for a square 1:1 crop scaled to 320 by 320 pixels, returned as a bitmap inside the
	 * result intent.
	 */
	public static Intent getCropImageIntent(Uri photoUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * 获取文件的后缀名
	 * 
	 * @param filename
	 *            完整的文件名
	 * @return 后缀名，没有后缀名时返回null
	 */
	private String getExtensionName(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			// For example, "a.jpg" gives "jpg", while "a." gives null because the dot is the last
			// character, and "a" gives null because there is no dot.
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return null;
	}

	private void submintRegister(final String phontonstr,
			final String jiaszfbstr, final String zhengchestr,
			final String prostr, final String citystr, final String ftypestr,
			final String stypestr, final String nameStr, final String phone,
			final String mobileType, final String goodsInsurance,
			final String chephstr, final String shenfzstr,
			final String plateStr) {
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// item is written on the worker thread and read by handler after message
						// 0.
						item = service.submintRegister(phontonstr, jiaszfbstr,
								zhengchestr, prostr, citystr, ftypestr,
								stypestr, nameStr, phone, mobileType,
								goodsInsurance, chephstr, shenfzstr, plateStr);
					} catch (Exception e) {
						Log.e("RegisterActivity", e.getMessage(), e);
					}
					// Sent even after an exception. When item is null the handler reports failure.
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Status "1" is success and closes the screen; any other non-null result shows the
				// server's message.
				if (item != null && "1".equals(item.getStatus())) {
					MUtils.toast(context, "注册成功,请登录！");
					finish();
				} else if (item != null) {
					MUtils.toast(context, item.getMsg());
				} else {
					MUtils.toast(context, "注册失败！");
				}
				break;

			default:
				break;
			}
		};
	};

	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.homes_head_lbtn:
			finish();
			break;

		case R.id.ry_typc:
			// These request codes route the replies to the matching branches of onActivityResult.
			MUtils.startActivityForResult(this, GetCheTypeActivity2.class,
					REQUEST_SORT_TYPE);
			break;

		case R.id.ry_shengshi:
			MUtils.startActivityForResult(this, GetProActivity2.class,
					REQUEST_SORT_PROC);
			break;
		case R.id.rphonton:
			NetAide.closeKeyboard(this);
			// flag must be set before the popup opens so the later crop result lands in this slot;
			// any popup already showing is dismissed first.
			flag = 1;
			/**
			 * 动态加载相机拍照和打开相册
			 */
			if (null != popupDel && popupDel.isShowing()) {
				popupDel.dismiss();
			}
			initPopupWindow(view);
			break;
		case R.id.rjiaszfb:
			NetAide.closeKeyboard(this);
			flag = 2;
			/**
			 * 动态加载相机拍照和打开相册
			 */
			if (null != popupDel && popupDel.isShowing()) {
				popupDel.dismiss();
			}
			initPopupWindow(view);
			break;
		case R.id.rzhengche:
			NetAide.closeKeyboard(this);
			flag = 3;
			/**
			 * 动态加载相机拍照和打开相册
			 */
			if (null != popupDel && popupDel.isShowing()) {
				popupDel.dismiss();
			}
			initPopupWindow(view);
			break;
		case R.id.cph:
			NetAide.closeKeyboard(this);
			flag = 4;
			/**
			 * 动态加载相机拍照和打开相册
			 */
			if (null != popupDel && popupDel.isShowing()) {
				popupDel.dismiss();
			}
			initPopupWindow(view);
			break;
		case R.id.rsfz:
			NetAide.closeKeyboard(this);
			flag = 5;
			/**
			 * 动态加载相机拍照和打开相册
			 */
			if (null != popupDel && popupDel.isShowing()) {
				popupDel.dismiss();
			}
			initPopupWindow(view);
			break;
		case R.id.btnregister:
			// Checks run in order and only the first failure is shown; photos are not checked, so
			// null photo strings can be submitted.
			if (nameedt == null || "".equals(nameedt.getText().toString().trim())) {
				MUtils.toast(context, "请输入姓名");
			} else if (phoneedt == null
					|| "".equals(phoneedt.getText().toString().trim())) {
				MUtils.toast(context, "请输入手机号");
			} else if (ftypestr == null && stypestr == null) {
				MUtils.toast(context, "请选择车辆类型");
			} else if (tvcphstr == null
					|| "".equals(tvcphstr.getText().toString().trim())) {
				MUtils.toast(context, "请输入车牌号");
			}else if(!Util.isCarlicense(tvcphstr.getText().toString())){
				MUtils.toast(context, "请输入正确的车牌号");
			}else if (prostr == null && citystr == null) {
				MUtils.toast(context, "请选择省市");
			} else if (huowbjedt == null
					|| "".equals(huowbjedt.getText().toString().trim())) {
				MUtils.toast(context, "请输入货物保价");
			} else {
				// 提交注册信息
				submintRegister(phontonstr, jiaszfbstr, zhengchestr, prostr,
						citystr, ftypestr, stypestr, nameedt.getText()
								.toString(), phoneedt.getText().toString(),
						"0", huowbjedt.getText().toString(), chephstr,
						shenfzstr, tvcphstr.getText().toString());
			}
			break;
		default:
			break;
		}
	}
}
