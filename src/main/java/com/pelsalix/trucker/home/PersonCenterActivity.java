/*
 * Shows the signed-in driver's profile and lets the user edit it and save it back. Service calls
 * run on NetAide.execute worker threads and report to handler with message 0 (profile loaded) or 1
 * (save finished), and the handler updates the views on the UI thread. kaig switches between
 * read-only mode (0) and edit mode (1): doClick flips it from the header button, and photo and
 * picker taps act only in edit mode. A photo tap sets flag to pick one of five slots, and the
 * camera or gallery image is cropped and stored as a string that Save later sends.
 */
package com.pelsalix.trucker.home;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelsalix.trucker.R;
import com.pelsalix.trucker.activitys.BaseActivity;
import com.pelsalix.trucker.activitys.GetCheTypeActivity;
import com.pelsalix.trucker.activitys.GetProActivity;
import com.pelsalix.trucker.activitys.LoginPreference;
import com.pelsalix.trucker.been.SijiInof;
import com.pelsalix.trucker.menuview.SlidingMenuView;
import com.pelsalix.trucker.util.ImageUtils;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.NetAide;
import com.pelsalix.trucker.util.Util;
import com.pelsalix.trucker.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonCenterActivity extends BaseActivity {
	
	/**
	 * Request codes for the photo flow: crop result, camera capture and gallery pick.
	 */
	private static final int PIC_REQUEST_CODE_WITH_DATA = 1;
	private static final int PIC_REQUEST_CODE_SELECT_CAMERA = 2;
	private static final int PIC_Select_CODE_ImageFromLoacal = 3;

	/**
	 * Request codes for the two picker screens; each differs from the photo codes, so
	 * onActivityResult can tell the results apart.
	 */
	private static final int REQUEST_SORT_TYPE = 4;// 车辆类型、车型
	private static final int REQUEST_SORT_PROC = 5;// 所属地区

	/**
	 * Folder where camera shots are written; it is created on demand before each capture.
	 */
	private static final File PHOTO_DIR = new File(Environment
			.getExternalStorageDirectory() + "/DCIM/Camera");
	/**
	 * Photo slot the next crop result goes to: 1 half-body photo, 2 driving licence, 3 whole
	 * vehicle, 4 road licence, 5 ID card; 0 means no slot was chosen yet.
	 */
	private int flag = 0;// 上传图片操作标志
	/**
	 * 0 while fields are read-only, 1 while the edit fields are shown; the header button tap and a
	 * successful save move between the two.
	 */
	private int kaig = 0;// 控制保存按钮标志
	/**
	 * Read from MainActivity's static field once, when this activity is constructed.
	 */
	SlidingMenuView slidingMenuView = MainActivity.slidingMenuView;

	public static boolean isPerson;

	/**
	 * Result string of the last save, written on the worker thread and read by handler case 1.
	 */
	private String YON;
	protected PopupWindow popupDel;

	private Context context;
	private String fileName;
	private TextView name_tv, sj_tv, cx_tv, cp_tv, ss_tv, hwbj_tv;
	private EditText edt_name, edt_cph, edt_hwbj;
	private Button btn_rbtn;
	private RelativeLayout rl_bigmap;
	private ImageView bigimg, bxz_img, jsz_img, zc_img, xsz_img, sfz_img;

	/**
	 * String forms of the cropped photos from ImageUtils.bitmap2String, plus the chosen province
	 * and city; the photo strings stay null unless a photo was picked here, and they are passed to
	 * Save as they are.
	 */
	private String sfzstr, xszstr, zcstr, jszzfbstr, bxzzpstr, citystr,
			prostr;
	/**
	 * Vehicle type values, filled from the loaded profile or from the type picker's result.
	 */
	private String stypestr, ftyprstr;
	
	/**
	 * Holds the camera output file or the resolved gallery file between the capture or pick result
	 * and the crop request.
	 */
	private File mCurrentPhotoFile;// 拍照或本地选择得到的图片
	private SijiInof sjinof;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_goods);
		context = this;
		name_tv = (TextView) findViewById(R.id.etvtname);// 姓名
		sj_tv = (TextView) findViewById(R.id.edtphone);// 手机号
		cx_tv = (TextView) findViewById(R.id.tv_cheleix);// 车型
		cp_tv = (TextView) findViewById(R.id.etvcphstr);// 车牌
		ss_tv = (TextView) findViewById(R.id.tv_procity);// 所属城市
		hwbj_tv = (TextView) findViewById(R.id.etvhuowubj);// 报价
		bxz_img = (ImageView) findViewById(R.id.img_phonton);// 半身照片
		jsz_img = (ImageView) findViewById(R.id.img_jiaszfb);// 驾驶证
		zc_img = (ImageView) findViewById(R.id.img_zhengche);// 整车照片
		xsz_img = (ImageView) findViewById(R.id.img_chepaih);// 行驶证
		sfz_img = (ImageView) findViewById(R.id.img_shenfz);// 身份证
		edt_name = (EditText) findViewById(R.id.edtname);// 姓名
		edt_cph = (EditText) findViewById(R.id.edtcphstr);// 车牌号
		edt_hwbj = (EditText) findViewById(R.id.edthuowubj);// 货物报价
		btn_rbtn = (Button) findViewById(R.id.register_head_rbtn);// 修改button

		rl_bigmap = (RelativeLayout) findViewById(R.id.rl_bigimg);
		bigimg = (ImageView) findViewById(R.id.big_img);

		// Start in read-only mode to match kaig being 0.
		edt_name.setVisibility(View.GONE);
		edt_cph.setVisibility(View.GONE);
		edt_hwbj.setVisibility(View.GONE);

		
		getSjInof();
	}

	// 获取司机信息
	private void getSjInof() {
		// Offline, only a dialog is shown and no message is sent, so the views stay empty.
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(this, R.string.please_wait,
					R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// If this throws, sjinof keeps its earlier value, which is null on the
						// first load, and handler case 0 then shows the no-data toast.
						sjinof = service.getSjDetail();
					} catch (Exception e) {
						Log.e("PersonCenterActivity", e.getMessage(), e);
					}
					// Sent whether or not the call succeeded, so the handler always runs after
					// each attempt.
					handler.sendEmptyMessage(0);
					Utils.dismissProgressDialog();
				}
			});
		} else {
			Utils.showDialog2(this, "您的网络无链接", "提示");
		}
	}

	// 保存司机信息
	private void Save(final String sname, final String sftyprstr,
			final String sstypestr, final String sedt_cph,
			final String sedt_jzh, final String sbxzzpstr,
			final String sjszzfbstr, final String szcstr,
			final String sxszstr, final String ssfzstr,
			final String sprostr, final String scitystr,
			final String sedt_hwbj) {
		// Sends all thirteen values in one service call; doClick passes the literal "0" for
		// sedt_jzh.
		if (Utils.isNetworkAvailable(this)) {
			Utils.showProgressDialog(PersonCenterActivity.this,
					R.string.please_wait, R.string.loading_data);
			NetAide.execute(new Runnable() {
				@Override
				public void run() {
					try {
						// Handler case 1 treats "1" as success and any other value, including
						// null, as failure.
						YON = service.setMine(sname, sftyprstr, sstypestr,
								sedt_cph, sedt_jzh, sbxzzpstr, sjszzfbstr,
								szcstr, sxszstr, ssfzstr, sprostr, scitystr,
								sedt_hwbj);
					} catch (Exception e) {
						Log.e("PersonCenterActivity", e.getMessage(), e);
					}
					handler.sendEmptyMessage(1);
					Utils.dismissProgressDialog();
				}

			});

		} else {
			Utils.showDialog2(PersonCenterActivity.this, "您的网络无链接", "提示");
		}
	}

	/**
	 * Created in a field initializer on the main thread, so handleMessage runs on the UI thread,
	 * where the views may be changed.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 获取司机回调

				if (sjinof != null) {
					name_tv.setText(sjinof.getRealname());
					sj_tv.setText(sjinof.getUsername());

					ftyprstr = sjinof.getFtype();
					stypestr = sjinof.getStype();

					// Type and model are joined with two spaces here, but the picker result in
					// onActivityResult joins them with none.
					cx_tv.setText(ftyprstr + "  " + stypestr);
					cp_tv.setText(sjinof.getCar_licence());
					prostr = sjinof.getProvince();
					citystr = sjinof.getCity();
					ss_tv.setText(prostr + "  " + citystr);
					hwbj_tv.setText(sjinof.getPrice());

					// Each image is requested only when its URL is non-empty; otherwise the slot
					// keeps whatever the layout shows.
					if (!TextUtils.isEmpty(sjinof.getAvatar()))
						NetAide.setAsyncImage(bxz_img, sjinof.getAvatar());
					if (!TextUtils.isEmpty(sjinof.getDriv_img()))
						NetAide.setAsyncImage(jsz_img, sjinof.getDriv_img());
					if (!TextUtils.isEmpty(sjinof.getCar_img()))
						NetAide.setAsyncImage(zc_img, sjinof.getCar_img());
					if (!TextUtils.isEmpty(sjinof.getRoad_img()))
						NetAide.setAsyncImage(xsz_img, sjinof.getRoad_img());
					if (!TextUtils.isEmpty(sjinof.getIdcard_img()))
						NetAide.setAsyncImage(sfz_img, sjinof.getIdcard_img());
					// Caches the real name and the profile-completion value in LoginPreference for
					// other screens.
					LoginPreference.getInstance(context).storeMyname(
							sjinof.getRealname());
					LoginPreference.getInstance(context).storeWanshanziliao(
							sjinof.getZiliao());
				} else {
					MUtils.toast(context, "没有数据");
				}
				break;
			case 1:// 修改回调
				// On success the profile is fetched again so the views show the stored values,
				// read-only mode returns, and kaig is reset so the next button tap starts editing
				// again.
				if ("1".equals(YON)) {
					getSjInof();
					btn_rbtn.setText("修改");
					edt_name.setVisibility(View.GONE);
					edt_cph.setVisibility(View.GONE);
					edt_hwbj.setVisibility(View.GONE);
					
					name_tv.setVisibility(View.VISIBLE);
					cp_tv.setVisibility(View.VISIBLE);
					hwbj_tv.setVisibility(View.VISIBLE);
					
					MUtils.toast(context, "修改成功！");
					kaig = 0;
				} else {
					// On failure the screen stays in edit mode with kaig still 1, so the user can
					// correct the input and save again.
					MUtils.toast(context, "修改失败！");
				}
				break;
			}
		};
	};

	// 照片选择提示
	private final void initPopupWindow(View view) {
		// Built once and reused for all five photo slots; the slot is chosen by flag when the crop
		// result comes back, not here.
		if (popupDel == null) {
			final View v = LayoutInflater.from(context).inflate(
					R.layout.resume_popupwindow_uploadp, null);
			v.findViewById(R.id.btn_take_photo).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								if (Environment.getExternalStorageState()
										.equals(Environment.MEDIA_MOUNTED)) {
									Intent cIntent = null;
									// The timestamped name and file are kept in fields because the
									// camera result brings no path back, and onActivityResult
									// crops from mCurrentPhotoFile.
									PHOTO_DIR.mkdirs();
									fileName = getPhotoFileName();
									mCurrentPhotoFile = new File(PHOTO_DIR,
											fileName);
									cIntent = getTakePickIntent(mCurrentPhotoFile);
									startActivityForResult(cIntent,
											PIC_REQUEST_CODE_SELECT_CAMERA);
								} else {
									MUtils.toast(context, "没有SD卡");
								}
							} catch (ActivityNotFoundException e) {
								MUtils.toast(context, "");
							}
							popupDel.dismiss();
						}
					});
			v.findViewById(R.id.btn_pick_photo).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								// Opens any app that returns image content; its URI is resolved to
								// a file in onActivityResult.
								Intent intent = new Intent();
								/* 开启Pictures画面Type设定为image */
								intent.setType("image/*");
								/* 使用Intent.ACTION_GET_CONTENT这个Action */
								intent.setAction(Intent.ACTION_GET_CONTENT);
								/* 取得相片后返回本画面 */
								startActivityForResult(intent,
										PIC_Select_CODE_ImageFromLoacal);
							} else {
								MUtils.toast(context, "没有SD卡");
							}
							popupDel.dismiss();
						}
					});
			v.findViewById(R.id.btn_cancel_avatar).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popupDel.dismiss();
						}
					});
			// A background drawable and focus are set on the popup so that it takes touches and
			// can be dismissed.
			popupDel = new PopupWindow(v, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			BitmapDrawable bd = new BitmapDrawable();
			popupDel.setBackgroundDrawable(bd);
			popupDel.setFocusable(true);
			popupDel.setAnimationStyle(R.style.chose_locamenu_anim_style);
		}
		popupDel.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Builds a name of the form IMG_yyyyMMdd_HHmmss.jpg from the current time; the quotes keep IMG
	 * as literal text.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * EXTRA_OUTPUT makes the camera write the full image to f, which is why the camera result is
	 * read from that file and not from the result intent.
	 */
	public static Intent getTakePickIntent(File f) {
		// 调用系统的拍照功能
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker results are matched by their own result codes first and then by request code;
		// only other results reach the RESULT_OK photo branch.
		if (resultCode == GetProActivity.BACK_ADDR_RESPONSE) {
			if (requestCode == REQUEST_SORT_PROC) {
				if (data != null) {
					prostr = data.getStringExtra("pro");// 选择后的地址
					citystr = data.getStringExtra("city");// 选择后的地址
					// Province and city are joined with one space here, two in handler case 0.
					ss_tv.setText(prostr + " " + citystr);
				}
			}
		} else if (resultCode == GetCheTypeActivity.BACK_ADDR_RESPONSE) {
			if (requestCode == REQUEST_SORT_TYPE) {
				if (data != null) {
					ftyprstr = data.getStringExtra("ftype");// 选择后的类型
					stypestr = data.getStringExtra("stype");// 选择后的车型
					cx_tv.setText(ftyprstr + stypestr);
				}
			}
		} else if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Sends the file the camera just wrote to the crop screen, whose result comes back as
			// PIC_REQUEST_CODE_WITH_DATA.
			case PIC_REQUEST_CODE_SELECT_CAMERA:
				Uri uriCamera = null;
				try {
					uriCamera = Uri.fromFile(mCurrentPhotoFile);
					try {
						Intent intent = getCropImageIntent(uriCamera);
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
				Uri uriLocal = null;
				Cursor cursor = null;
				boolean isSDCard = true;
				// Reads the provider's first row by column name: the file path and the file name.
				uriLocal = data.getData();
				cursor = getContentResolver().query(uriLocal, null, null, null,
						null);
				// When the provider returns a row, the file name and path are read from its
				// DISPLAY_NAME and DATA columns.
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
				// With no cursor or no row, the URI path itself is treated as the file path.
				if (isSDCard) {
					// For a URI path such as /storage/pics/a.jpg, the file is that path and
					// fileName becomes "/a.jpg", since the substring starts at the last slash.
					mCurrentPhotoFile = new File(uriLocal.getEncodedPath());
					fileName = uriLocal.getEncodedPath().substring(
							uriLocal.getEncodedPath().lastIndexOf("/"));
				}
				// The crop step is started only for a file that exists on disk.
				if (mCurrentPhotoFile.exists()) {
					uriLocal = Uri.fromFile(mCurrentPhotoFile);
					try {
						Intent intent = getCropImageIntent(uriLocal);
						intent.putExtra("filename", fileName);
						if (intent != null) {
							startActivityForResult(intent,
									PIC_REQUEST_CODE_WITH_DATA);
						}
					} catch (RuntimeException e) {
						MUtils.toast(context, "获取图片异常，请重新尝试。");
						break;
					}
				} else {
					MUtils.toast(context, "该文件不存在!");
				}
				break;
			case PIC_REQUEST_CODE_WITH_DATA:
				// The crop intent asked for return-data, so the 320 by 320 bitmap comes back in
				// the "data" extra.
				Bitmap bmap = data.getParcelableExtra("data");
				// flag picks the slot that gets both the encoded string and the preview; any other
				// flag value leaves every slot unchanged.
				if (flag == 1) {
					bxzzpstr = ImageUtils.bitmap2String(bmap);
					bxz_img.setImageBitmap(bmap);
				} else if (flag == 2) {
					jszzfbstr = ImageUtils.bitmap2String(bmap);
					jsz_img.setImageBitmap(bmap);
				} else if (flag == 3) {
					zcstr = ImageUtils.bitmap2String(bmap);
					zc_img.setImageBitmap(bmap);
				} else if (flag == 4) {
					xszstr = ImageUtils.bitmap2String(bmap);
					xsz_img.setImageBitmap(bmap);
				} else if (flag == 5) {
					sfzstr = ImageUtils.bitmap2String(bmap);
					sfz_img.setImageBitmap(bmap);
				}
				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks the crop activity for a square 1:1 crop scaled to 320 by 320, returned as a bitmap in
	 * the result intent and not as a file.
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

	@SuppressWarnings("unused")
	private String getExtensionName(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return null;
	}

	@Override
	protected void onResume() {
		// Set while this screen is in the foreground and cleared in onPause.
		HomeActivity.isHome = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		HomeActivity.isHome = false;
		super.onPause();
	}

	/**
	 * Dispatches by the id of the clicked view; photo and picker targets do nothing unless kaig is
	 * 1.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.homes_head_lbtn:
			slidingMenuView.snapToScreen(0);
			break;
		case R.id.register_head_rbtn:
			// Entering edit mode copies the current text into the edit fields, so unchanged values
			// are sent back as they were.
			if (kaig == 0) {
				btn_rbtn.setText("保存");
				edt_name.setVisibility(View.VISIBLE);
				edt_cph.setVisibility(View.VISIBLE);
				edt_hwbj.setVisibility(View.VISIBLE);
				
				name_tv.setVisibility(View.GONE);
				cp_tv.setVisibility(View.GONE);
				hwbj_tv.setVisibility(View.GONE);
				
				edt_name.setText(name_tv.getText().toString());
				edt_cph.setText(cp_tv.getText().toString());
				edt_hwbj.setText(hwbj_tv.getText().toString());
				
				kaig = 1;
			} else {
				// The read-only views take the typed text before the plate check, so they show it
				// even when the save is refused.
				name_tv.setText(edt_name.getText().toString());
				cp_tv.setText(edt_cph.getText().toString());
				hwbj_tv.setText(edt_hwbj.getText().toString());
				// Only a plate that passes Util.isCarlicense is saved; otherwise nothing is sent
				// and the screen stays in edit mode.
				if (Util.isCarlicense(edt_cph.getText().toString())) {
					Save(edt_name.getText().toString(), ftyprstr, stypestr,
							edt_cph.getText().toString(), "0", bxzzpstr,
							jszzfbstr, zcstr, xszstr, sfzstr, prostr, citystr,
							edt_hwbj.getText().toString());// 保存
				} else {
					MUtils.toast(context, "请输入正确的车牌号！");
				}
			}
			break;
		case R.id.img_phonton:
			if (kaig == 1) {
				NetAide.closeKeyboard(this);
				// flag has to be set before the popup opens so the later crop result lands in this
				// slot.
				flag = 1;
				// A popup still showing from another slot is closed before it is shown again at
				// this view.
				if (popupDel != null && popupDel.isShowing()) {
					popupDel.dismiss();
				}
				initPopupWindow(view);
			}
			break;
		case R.id.img_jiaszfb:
			if (kaig == 1) {
				NetAide.closeKeyboard(this);
				flag = 2;
				if (popupDel != null && popupDel.isShowing()) {
					popupDel.dismiss();
				}
				initPopupWindow(view);
			}
			break;
		case R.id.img_zhengche:
			if (kaig == 1) {
				NetAide.closeKeyboard(this);
				flag = 3;
				if (popupDel != null && popupDel.isShowing()) {
					popupDel.dismiss();
				}
				initPopupWindow(view);
			}
			break;
		case R.id.img_chepaih:
			if (kaig == 1) {
				NetAide.closeKeyboard(this);
				flag = 4;
				if (popupDel != null && popupDel.isShowing()) {
					popupDel.dismiss();
				}
				initPopupWindow(view);
			}
			break;
		case R.id.img_shenfz:
			if (kaig == 1) {
				NetAide.closeKeyboard(this);
				flag = 5;
				if (popupDel != null && popupDel.isShowing()) {
					popupDel.dismiss();
				}
				initPopupWindow(view);
			}
			break;
		case R.id.ry_typc:
			// The chosen type comes back through onActivityResult under REQUEST_SORT_TYPE.
			if (kaig == 1) {
				MUtils.startActivityForResult(PersonCenterActivity.this,
						GetCheTypeActivity2.class, REQUEST_SORT_TYPE);
			}
			break;
		case R.id.ry_shengshi:
			// The chosen province and city come back through onActivityResult under
			// REQUEST_SORT_PROC.
			if (kaig == 1) {
				MUtils.startActivityForResult(PersonCenterActivity.this,
						GetProActivity.class, REQUEST_SORT_PROC);
			}
			break;
		default:
			break;
		}
	}
}
