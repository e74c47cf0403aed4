/*
 * Wraps the app's HTTP JSON API in one synchronous Java call per server action, turning raw
 * response text into bean objects or status strings for the screens. Most requests share one
 * pattern: an m parameter set to Global.API, an a parameter naming the server command, a time
 * value from the current millisecond clock, and an skey computed by Md5.getMD5Str from that same
 * time string. The request goes through one of NetAide's getJSONByPara, getJSONByParad,
 * getJSONByParalat or postJSONByPara calls, and its raw text is kept in the shared result field.
 * The top-level status is then checked; for the app API only "1" counts as success. The logged-in
 * user and the last known position are read from static fields on Global rather than passed in, so
 * those must be set before the calls that need them. Failures are never thrown to the caller: they
 * come back as null, except where a method documents its own convention.
 */
package com.pelsalix.trucker.service;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.pelsalix.trucker.adapter.PosNoteBean;
import com.pelsalix.trucker.been.About;
import com.pelsalix.trucker.been.CheType;
import com.pelsalix.trucker.been.ChuShou;
import com.pelsalix.trucker.been.ChushouDetailbeen;
import com.pelsalix.trucker.been.Comment;
import com.pelsalix.trucker.been.Delivery;
import com.pelsalix.trucker.been.DingWeiAddress;
import com.pelsalix.trucker.been.GetOrder;
import com.pelsalix.trucker.been.GuangGaoListpage;
import com.pelsalix.trucker.been.Homepage;
import com.pelsalix.trucker.been.MEmptyTruck;
import com.pelsalix.trucker.been.OrderDetails;
import com.pelsalix.trucker.been.Person;
import com.pelsalix.trucker.been.PositionBean;
import com.pelsalix.trucker.been.QiangdanSJ;
import com.pelsalix.trucker.been.Qiugou;
import com.pelsalix.trucker.been.QiugouDetailbeen;
import com.pelsalix.trucker.been.Register;
import com.pelsalix.trucker.been.SijiInof;
import com.pelsalix.trucker.been.TakeGoods;
import com.pelsalix.trucker.been.TouDiBean;
import com.pelsalix.trucker.been.User;
import com.pelsalix.trucker.been.mHomepage;
import com.pelsalix.trucker.config.Global;
import com.pelsalix.trucker.util.MJsonUtils;
import com.pelsalix.trucker.util.MUtils;
import com.pelsalix.trucker.util.Md5;
import com.pelsalix.trucker.util.NetAide;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless apart from the result field and the inherited activity reference, so one instance can
 * serve many calls in sequence. Every public method builds a fresh NetAide.HttpArgs, so no request
 * parameters leak from one call into the next.
 */
public class DataService extends BaseService {

    /**
     * Raw response text of the most recent request, overwritten by every method before parsing. It
     * starts as the empty string and is never cleared, so after a failed call it may still hold
     * the previous call's response, or whatever NetAide returned that failed to parse.
     */
    String result = "";

    /**
     * Leaves the inherited activtiy field unset, which suits callers that only need the request
     * methods below, none of which read that field here.
     */
    public DataService() {

    }

    public DataService(Activity activity) {
        // Stores the activity in the field inherited from BaseService; nothing in this class reads
        // it afterwards.
        activtiy = activity;
    }


    /**
     * Searches the cargo listings by route and vehicle type and returns one Homepage per entry in
     * the response's data array. It returns null when the server reports a status other than "1",
     * when any expected key is missing from any entry, or when the request or parse fails. An
     * empty data array yields an empty list, not null, so callers must tell "no results" apart
     * from "error" by null-checking first.
     */
    public ArrayList<Homepage> getHomePageList(String sprovince, String scity, String eprovince, String ecity, String ftype, String stype) {
        ArrayList<Homepage> items = new ArrayList<Homepage>();

        try {
            // The same timestamp string feeds both time and skey, so the two must be computed from
            // one value; calling currentTimeMillis twice could produce a pair that does not match.
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_LISTSEARCH);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            // The uid is sent only when Global.uid is not the empty string, so a search made
            // before login goes out without one instead of with an empty id.
            if (!"".equals(Global.uid)) {
                ha.put("uid", Global.uid);
            }
            if (sprovince != null) {
                // The selector label "全部" is rewritten to "0" for start_province, end_province and
                // ftype. The city and stype values are passed through without mapping, and null
                // arguments are left out entirely.
                if ("全部".equals(sprovince)) {
                    ha.put("start_province", "0");
                } else {
                    ha.put("start_province", sprovince);
                }
            }
            if (scity != null) {
                ha.put("start_city", scity);
            }
            if (eprovince != null) {
                if ("全部".equals(eprovince)) {
                    ha.put("end_province", "0");
                } else {
                    ha.put("end_province", eprovince);
                }
            }
            if (ecity != null) {
                ha.put("end_city", ecity);
            }
            if (ftype != null) {
                if ("全部".equals(ftype)) {
                    ha.put("ftype", "0");
                } else {
                    ha.put("ftype", ftype);
                }
            }
            if (stype != null) {
                ha.put("stype", stype);
            }
            // is_all is "0" only when start province, end province and ftype are all null, and "1"
            // otherwise. For example, sprovince "全部" with everything else null sends
            // start_province "0" and is_all "1", because the check tests for null and not for the
            // "0" mapping. Passing nulls is therefore not the same as passing "全部".
            if (sprovince == null && eprovince == null && ftype == null) {
                ha.put("is_all", "0");
            } else {
                ha.put("is_all", "1");
            }
            // The current position from Global goes with the search, so distance in each returned
            // entry depends on it. If Global.map_lat and map_lng have not been set yet, their
            // defaults are sent.
            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");
            // Always asks for page 1 with a page size of 1000, so at most 1000 listings come back
            // and no paging follows.
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            // Assigning null to items in the return leaves nothing usable behind; the null is what
            // the caller sees for every non-"1" status.
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            // Each field is read with getString, which throws on a missing key, so one incomplete
            // entry anywhere in the array drops the whole result to null through the catch below.
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                Homepage item = new Homepage();
                item.setDateline(jo.getString("start_date"));
                item.setDistance(jo.getString("distance"));
                item.setEnd_address(jo.getString("end_address"));
                item.setEnd_city(jo.getString("end_city"));
                item.setEnd_map_lat(jo.getString("end_map_lat"));
                item.setEnd_map_lng(jo.getString("end_map_lng"));
                item.setEnd_province(jo.getString("end_province"));
                item.setFtype(jo.getString("ftype"));
                item.setHas_qiang(jo.getString("has_qiang"));
                item.setId(jo.getString("id"));
                item.setMap_lat(jo.getString("map_lat"));
                item.setMap_lng(jo.getString("map_lng"));
                item.setPrice(jo.getString("price"));
                item.setMobile(jo.getString("mobile"));
                item.setRemark(jo.getString("remark"));
                item.setStart_address(jo.getString("start_address"));
                item.setStart_city(jo.getString("start_city"));
                item.setStart_province(jo.getString("start_province"));
                item.setStype(jo.getString("stype"));
                item.setSubscribe(jo.getString("subscribe"));
                item.setUid(jo.getString("uid"));
                items.add(item);
            }
            return items;

        } catch (Exception e) {
            // Every failure path, whether network, JSON or a missing field, ends here with null.
            // The cause is only visible in the printed stack trace.
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Turns a coordinate pair into an address through getJSONByParad. admName goes into the "F"
     * address field and name into the "S" field. No status check is made; the method relies on
     * addrList being present and non-empty. An empty addrList makes getJSONObject(0) throw, so the
     * method returns null.
     */
    public DingWeiAddress getDW(String lat, String lng) {
        DingWeiAddress item = new DingWeiAddress();
        try {
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            // Latitude comes first and longitude second, joined by a comma into the single l
            // parameter, so callers must pass them in that order.
            ha.put("l", lat + "," + lng);
            ha.put("type", "1");
            result = NetAide.getJSONByParad(ha);
            JSONObject json_data = new JSONObject(result);
            JSONArray data = json_data.getJSONArray("addrList");
            JSONObject jo = data.getJSONObject(0);
            item.setFaddString(jo.getString("admName"));
            item.setSaddString(jo.getString("name"));
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;

    }

    /**
     * Geocodes a free-text address through getJSONByParalat. It reads result.location.lat and lng
     * as doubles into a DingWeiAddress. Any missing level of that path, or a non-numeric value,
     * makes the method return null.
     */
    public DingWeiAddress getDWlat(String add) {
        DingWeiAddress item = new DingWeiAddress();
        try {
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("address", add);
            ha.put("output", "json");
            // The ak value is sent exactly as written here; the lookup depends on the service
            // accepting it.
            ha.put("ak", "YOUR_MAP_AK");
            result = NetAide.getJSONByParalat(ha);
            JSONObject json_data = new JSONObject(result);
            // The location object is looked up twice, once for each coordinate; both lookups must
            // succeed or the whole result is null.
            item.setLat(json_data.getJSONObject("result").getJSONObject("location").getDouble("lat"));
            item.setLng(json_data.getJSONObject("result").getJSONObject("location").getDouble("lng"));

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;

    }

    /**
     * Reports the driver as busy along with the current Global position. Returns "1" on success
     * and null on any other status or on failure, so callers should only null-check.
     */
    public String setMang() {
        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_SETBUSY);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if ("1".equals(status)) {
                codeString = status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeString;
    }

    /**
     * Counterpart of setMang, sent with a different command but the same parameters; the result
     * convention is also the same: "1" or null.
     */
    public String setFree() {

        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_SETFREE);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if ("1".equals(status)) {
                codeString = status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeString;
    }

    /**
     * Fetches one order by id for the current user and fills a GetOrder from the data object.
     * Besides the usual success and null outcomes, status "-2" produces a non-null GetOrder whose
     * only set field is distance. Callers must look at that distance before using any other field.
     */
    public GetOrder getOrderS(String idd) {
        GetOrder item = new GetOrder();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_GETORDER);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", idd);
            ha.put("uid", Global.uid);
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            // status comes from getString, so it is never null here and the equals call below
            // cannot throw on it.
            if (!"1".equals(status)) {
                // status -2 is reported to the caller through a marker distance
                if (status.equals("-2")) {
                    // Example: a response with status "-2" returns an item whose getDistance is
                    // "-1000" and whose other fields keep their bean defaults. A status of "0"
                    // returns null instead.
                    item.setDistance("-1000");
                } else {
                    item = null;
                }
                return item;
            }
            JSONObject data = json_data.getJSONObject("data");
            item.setAid(data.getString("aid"));
            item.setCar_licence(data.getString("car_licence"));
            item.setCar_volume(data.getString("car_volume"));
            item.setChe_mobile(data.getString("che_mobile"));
            item.setDateline(data.getString("dateline"));
            item.setDistance(data.getString("distance"));
            item.setEnd_address(data.getString("end_address"));
            item.setEnd_city(data.getString("end_city"));
            item.setEnd_province(data.getString("end_province"));
            item.setFtype(data.getString("ftype"));
            item.setGrap_time(data.getString("grap_time"));
            item.setMobile(data.getString("mobile"));
            item.setPrice(data.getString("price"));
            item.setRealname(data.getString("realname"));
            item.setRemark(data.getString("remark"));
            item.setStart_address(data.getString("start_address"));
            item.setStart_city(data.getString("start_city"));
            item.setStart_date(data.getString("start_date"));
            item.setStart_province(data.getString("start_province"));
            item.setStype(data.getString("stype"));
            item.setUid(data.getString("uid"));
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;

    }

    /**
     * Asks a routing service for a driving route and returns the first route's distance as a
     * string, or null. The origin and destination region names go alongside the coordinates.
     */
    public String getDWDtenc(String qdct, String zdct, String slog, String slat, String elog, String elat) {
        String item;
        try {
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("mode", "driving");
            // Coordinates are joined latitude-first, as "lat,lng". The parameters are named log
            // and lat, so a caller must pass the longitude in slog or elog for this ordering to
            // come out right.
            ha.put("origin", slat + "," + slog);
            ha.put("destination", elat + "," + elog);
            ha.put("origin_region", qdct);
            ha.put("destination_region", zdct);
            ha.put("output", "json");
            ha.put("ak", "YOUR_MAP_AK");
            result = NetAide.getJSONByParad(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            // Unlike the app's own API, this service signals success with status "0", so the check
            // is inverted compared with the other methods.
            if (!"0".equals(status)) {
                return item = null;
            }
            JSONArray data = json_data.getJSONObject("result").getJSONArray("routes");
            // Only routes[0] is used; an empty routes array throws and the method returns null.
            // The distance is returned as text, with no unit conversion.
            item = data.getJSONObject(0).getString("distance");

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;

    }

    /**
     * Loads the vehicle category tree: one CheType per top-level entry with its cat_name as ftype.
     * The child entries' cat_name values become the stype array. Entries are kept in server order,
     * and "全部" entries are kept too, unlike getCheType2List.
     */
    public ArrayList<CheType> getCheTypeList() {
        ArrayList<CheType> items = new ArrayList<CheType>();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_GETCHETYPE);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                CheType item = new CheType();
                item.setFtype(jo.getString("cat_name"));
                // An entry without a child key, or with an empty child array, is still added but
                // has no stype array set. Callers reading stype must expect it to stay at the
                // bean's default.
                if (jo.has("child")) {
                    if (jo.getJSONArray("child").length() > 0) {
                        JSONArray data2 = jo.getJSONArray("child");
                        // The array is sized to the child count, so every slot is filled, one per
                        // child in order.
                        String urls[] = new String[data2.length()];
                        for (int j = 0; j < data2.length(); j++) {
                            JSONObject jo2 = data2.getJSONObject(j);
                            urls[j] = jo2.getString("cat_name");

                        }
                        item.setStype(urls);
                    }
                }
                items.add(item);
            }
            return items;

        } catch (Exception e) {
            // This method and getCheType2List log the exception to logcat under the "DataService"
            // tag before printing the stack trace; the other methods only print the stack trace.
            Log.e("DataService", e.toString());
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Same request as getCheTypeList, but every entry whose cat_name is "全部" is dropped at both
     * levels. This gives a tree suited to picking one concrete type, where an "all" choice makes
     * no sense.
     */
    public ArrayList<CheType> getCheType2List() {
        ArrayList<CheType> items = new ArrayList<CheType>();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_GETCHETYPE);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                CheType item = new CheType();
                // A top-level "全部" entry falls into the empty branch and is never added, so the
                // returned list can be shorter than the response's data array.
                if ("全部".equals(jo.getString("cat_name"))) {
                } else {
                    item.setFtype(jo.getString("cat_name"));
                    if (jo.has("child")) {
                        if (jo.getJSONArray("child").length() > 0) {
                            JSONArray data2 = jo.getJSONArray("child");
                            // The array is sized for all children and then trimmed. For example,
                            // children ["全部", "A", "B"] allocate 3 slots, fill "A" and "B" at
                            // indexes 0 and 1, and leave n at 2.
                            String urls[] = new String[data2.length()];
                            int n = 0;
                            for (int j = 0; j < data2.length(); j++) {
                                JSONObject jo2 = data2.getJSONObject(j);
                                if ("全部".equals(jo2.getString("cat_name"))) {
                                } else {
                                    urls[n++] = jo2.getString("cat_name");
                                }

                            }
                            // Arrays.copyOf(urls, n) keeps only the filled prefix, so no null
                            // slots reach the bean. If every child is "全部", the stype array is
                            // empty rather than null.
                            item.setStype(Arrays.copyOf(urls, n));
                        }
                    }
                    items.add(item);
                }
            }

            return items;

        } catch (Exception e) {
            Log.e("DataService", e.toString());
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Lists the current user's orders, one Delivery each, from a single page of at most 100
     * entries. The result convention is the usual one: a list on status "1", null otherwise or on
     * any missing field.
     */
    public ArrayList<Delivery> getDeliveryGoodsList() {
        ArrayList<Delivery> items = new ArrayList<Delivery>();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_MYORDER);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("pagenum", "1");
            ha.put("pagesize", "100");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                Delivery item = new Delivery();
                item.setEnd_address(jo.getString("end_address"));
                item.setEnd_city(jo.getString("end_city"));
                item.setEnd_province(jo.getString("end_province"));
                item.setFtype(jo.getString("ftype"));
                item.setGrap_time(jo.getString("grap_time"));
                item.setAid(jo.getString("aid"));
                item.setId(jo.getString("id"));
                item.setStart_address(jo.getString("start_address"));
                item.setStart_city(jo.getString("start_city"));
                item.setStart_province(jo.getString("start_province"));
                item.setStype(jo.getString("stype"));
                item.setUid(jo.getString("uid"));
                items.add(item);
            }
            return items;

        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Loads one listing's details for the current user, sending the current Global position, and
     * copies every field of the data object into an OrderDetails. The status field inside data is
     * stored separately from the response's top-level status, which is only used for the success
     * check.
     */
    public OrderDetails getOrderInof(String id) {
        OrderDetails item = new OrderDetails();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_HDDETAIL);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("uid", Global.uid);
            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return item = null;
            }
            JSONObject data = json_data.getJSONObject("data");
            item.setCar_volume(data.getString("car_volume"));
            item.setDateline(data.getString("dateline"));
            item.setDistance(data.getString("distance"));
            item.setEnd_address(data.getString("end_address"));
            item.setEnd_city(data.getString("end_city"));
            item.setEnd_province(data.getString("end_province"));
            item.setFtype(data.getString("ftype"));
            item.setId(data.getString("id"));
            item.setUid(data.getString("uid"));
            item.setPrice(data.getString("price"));
            item.setStart_address(data.getString("start_address"));
            item.setStart_city(data.getString("start_city"));
            item.setStart_date(data.getString("start_date"));
            item.setStart_province(data.getString("start_province"));
            item.setStype(data.getString("stype"));
            item.setStatus(data.getString("status"));
            item.setIs_deliver(data.getString("is_deliver"));
            item.setRemark(data.getString("remark"));
            item.setS_time(data.getString("s_time"));
            item.setMobile(data.getString("mobile"));
            item.setMap_lat(data.getString("map_lat"));
            item.setMap_lng(data.getString("map_lng"));
            item.setSubscribe(data.getString("subscribe"));
            item.setEnd_map_lat(data.getString("end_map_lat"));
            item.setEnd_map_lng(data.getString("end_map_lng"));
            // curr_map_lat and curr_map_lng are separate from map_lat, map_lng and
            // end_map_lat/lng, and all three pairs are required; missing any of them returns null.
            item.setCurr_map_lat(data.getString("curr_map_lat"));
            item.setCurr_map_lng(data.getString("curr_map_lng"));

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;

    }

    /**
     * Sends an explicit position for a given listing and counterpart user. Unlike most methods, it
     * uses the lat and lng arguments instead of Global.map_lat and Global.map_lng. connent_id goes
     * out as id and u_id as s_uid, while the sender is identified by Global.uid.
     */
    public String sendMyLocal(String connent_id, String u_id, double lat, double lng) {

        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_SENDNYLOCAL);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("s_uid", u_id);
            ha.put("id", connent_id);
            ha.put("uid", Global.uid);
            ha.put("map_lat", lat + "");
            ha.put("map_lng", lng + "");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                // The early return and the catch both produce null, so "1" is the only non-null
                // result.
                return null;
            }
            codeString = status;
        } catch (Exception e) {
            e.printStackTrace();
            codeString = null;
        }
        return codeString;

    }

    /**
     * Pushes the Global position for the current user. It returns "1" on success and null
     * otherwise; callers that send this periodically can treat null as "try again later".
     */
    public String sendLocalToSevis() {
        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_UPDATALOCAL);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");
            ha.put("uid", Global.uid);

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if ("1".equals(status)) {
                codeString = status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeString;
    }

    /**
     * Submits a delivery for listing ids with the driver details given. Every argument is sent as
     * is, including nulls. The current user is attached through Global.uid. The result is "1" or
     * null.
     */
    public String submintOrder(String start_date, String ids, String s_uid, String s_time,

                               String s_mobile, String s_car_licence, String s_ftype, String s_stype, String s_mobile2) {
        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_DELIGOODS);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("id", ids);
            ha.put("start_date", start_date);
            ha.put("s_uid", s_uid);
            ha.put("s_time", s_time);
            ha.put("s_mobile", s_mobile);
            ha.put("s_car_licence", s_car_licence);
            ha.put("s_ftype", s_ftype);
            ha.put("s_stype", s_stype);
            ha.put("s_mobile2", s_mobile2);
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return null;
            }
            codeString = status;
        } catch (Exception e) {
            e.printStackTrace();
            codeString = null;
        }
        return codeString;
    }

    /**
     * Fetches the comments about the current user, as QiangdanSJ beans that each carry the user's
     * overall average score. The id argument is not included in the request, which always targets
     * Global.uid.
     */
    public ArrayList<QiangdanSJ> getQDSJList(String id) {
        ArrayList<QiangdanSJ> items = new ArrayList<QiangdanSJ>();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_MYCOMMENT);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("pagenum", "1");
            ha.put("pagesize", "100");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            // avgscore is read from the top level before the status check, so a response that
            // lacks it returns null through the catch even when status is "1". Its single value is
            // then copied into every item.
            String Avgscore = json_data.getString("avgscore");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                QiangdanSJ item = new QiangdanSJ();
                item.setAvgscore(Avgscore);
                // The response key comment_uid feeds setCommnet_uid; getCommentList reads a
                // differently spelled key into the same setter.
                item.setCommnet_uid(jo.getString("comment_uid"));
                item.setContent(jo.getString("content"));
                item.setDateline(jo.getString("dateline"));
                item.setId(jo.getString("id"));
                item.setScore(jo.getString("score"));
                item.setUsername(jo.getString("username"));
                item.setUid(jo.getString("uid"));
                items.add(item);
            }
            return items;

        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Lists driver entries, optionally narrowed by the listing id, with the current Global
     * position attached. It asks for one page of up to 10000 rows. Each entry becomes a TouDiBean,
     * and aid is the only optional field.
     */
    public ArrayList<TouDiBean> getToudiList(String id) {
        ArrayList<TouDiBean> items = new ArrayList<TouDiBean>();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_QDSJ);
            ha.put("time", currenttime);
            ha.put("uid", Global.uid);
            ha.put("skey", Md5.getMD5Str(currenttime));
            // A null id leaves the parameter out, so the request then covers whatever the server
            // returns without that filter.
            if (id != null) {
                ha.put("id", id);
            }
            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");
            ha.put("pagenum", "1");
            ha.put("pagesize", "10000");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                TouDiBean item = new TouDiBean();
                item.setAddress(jo.getString("address"));
                // The per-entry key is score, but it is stored through setAvgscore; the bean's
                // avgscore field here holds each entry's score.
                item.setAvgscore(jo.getString("score"));
                item.setCar_img(jo.getString("car_img"));
                item.setCar_licence(jo.getString("car_licence"));
                item.setCar_volume(jo.getString("car_volume"));
                item.setCity(jo.getString("city"));
                item.setDateline(jo.getString("dateline"));
                item.setDistance(jo.getString("distance"));
                item.setDriv_license(jo.getString("driv_license"));
                item.setFtype(jo.getString("ftype"));
                item.setHas_comment(jo.getString("has_comment"));
                item.setId(jo.getString("id"));
                item.setProvince(jo.getString("province"));
                item.setStatus(jo.getString("status"));
                item.setStype(jo.getString("stype"));
                item.setUsername(jo.getString("username"));

                item.setGrap_time(jo.getString("grap_time"));
                item.setPrice(jo.getString("price"));
                item.setRealname(jo.getString("realname"));
                // aid is the only field tolerated as missing; every other key is required and
                // makes the whole list null if absent.
                if (jo.has("aid")) {
                    item.setAid(jo.getString("aid"));
                }
                items.add(item);
            }
            return items;

        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Loads the current user's own driver profile. The user's uid goes out as id rather than uid,
     * and no position is sent. Returns null unless status is "1" and every listed field is
     * present.
     */
    public SijiInof getSjDetail() {
        SijiInof item = new SijiInof();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_SJDETAIL);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", Global.uid);
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return item = null;
            }
            JSONObject data = json_data.getJSONObject("data");
            item.setAddress(data.getString("address"));
            item.setAvgscore(data.getString("avgscore"));
            item.setCar_img(data.getString("car_img"));
            item.setCar_licence(data.getString("car_licence"));
            item.setCity(data.getString("city"));
            item.setDateline(data.getString("dateline"));
            item.setDistance(data.getString("distance"));
            item.setDriv_license(data.getString("driv_license"));
            item.setFtype(data.getString("ftype"));
            item.setId(data.getString("id"));
            item.setProvince(data.getString("province"));
            item.setStatus(data.getString("status"));
            item.setStype(data.getString("stype"));
            item.setUsername(data.getString("username"));

            item.setAvatar(data.getString("avatar"));
            item.setAvatar2(data.getString("avatar2"));
            item.setDevice(data.getString("device"));
            item.setDriv_img(data.getString("driv_img"));
            item.setIdcard_img(data.getString("idcard_img"));
            item.setPrice(data.getString("price"));
            item.setRealname(data.getString("realname"));
            item.setRemark(data.getString("remark"));
            item.setRoad_img(data.getString("road_img"));
            // The response key is_finish is stored through setZiliao, so the profile-complete flag
            // lives under that name in SijiInof.
            item.setZiliao(data.getString("is_finish"));

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;

    }

    /**
     * Lists comments about the user whose id is given, as comment_uid, from a single page of up to
     * 1000. It needs no login, since Global.uid is not sent.
     */
    public ArrayList<Comment> getCommentList(String id) {
        ArrayList<Comment> items = new ArrayList<Comment>();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_COMMENT);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("comment_uid", id);
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                Comment item = new Comment();
                // Reads commnet_uid, spelled differently from the comment_uid key read in
                // getQDSJList; an entry that lacks this exact key makes the whole list null.
                item.setCommnet_uid(jo.getString("commnet_uid"));
                item.setContent(jo.getString("content"));
                item.setDateline(jo.getString("dateline"));
                item.setId(jo.getString("id"));
                item.setScore(jo.getString("score"));
                item.setUid(jo.getString("uid"));
                item.setUsername(jo.getString("username"));
                items.add(item);
            }
            return items;

        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Deletes the listing ids on behalf of Global.uid. Returns "1" on success and null on any
     * other status or on failure.
     */
    public String deleteGoods(String ids) {
        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_DELETEGOODS);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("id", ids);
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if ("1".equals(status)) {
                codeString = status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeString;
    }

    /**
     * Sends free-text feedback, anonymously when no one is logged in. Returns "1" or null.
     */
    public String submitFeedback(String content) {
        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_FEEDBACK);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            // Both null and empty uid are treated as "not logged in" and leave id out, so the
            // request stays valid before login.
            if (Global.uid != null && !"".equals(Global.uid)) {
                ha.put("id", Global.uid);
            }

            ha.put("content", content);

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if ("1".equals(status)) {
                codeString = status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeString;
    }

    /**
     * Loads the about-page record into an About bean. It needs no user, and returns null unless
     * status is "1" and every field is present.
     */
    public About getAboutInof() {
        About item = new About();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_ABOUT);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return item = null;
            }
            JSONObject data = json_data.getJSONObject("data");
            item.setAddress(data.getString("address"));
            item.setId(data.getString("id"));
            item.setLink(data.getString("link"));
            item.setLogo(data.getString("logo"));
            item.setMobile(data.getString("mobile"));
            item.setName(data.getString("name"));
            // skey and time are read from the top-level response object, not from data, so they
            // reflect the server's reply envelope rather than the about record.
            item.setSkey(json_data.getString("skey"));
            item.setSummary(data.getString("summary"));
            item.setTime(json_data.getString("time"));
            item.setUid(data.getString("uid"));

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;

    }

    /**
     * Registers a new driver through postJSONByPara, without an m parameter. On a non-"1" status
     * it returns a Register with status and msg filled, so the caller can show the server's
     * message. It returns null only when the request or parse throws.
     */
    public Register submintRegister(String phontonstr, String ids, String s_uid, String s_time

            , String s_mobile, String ftypestr, String stypestr, String s_stype, String phone, String s_mobile4, String s_mobile5, String scph, String ssfzh, String scphstr

    ) {
        Register item = new Register();
        try {

            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_REGISTER);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("device", Global.mDeviceID);
            // The phone argument becomes the username. The device id comes from Global.mDeviceID,
            // which must be set before registering.
            ha.put("username", phone);
            ha.put("device_type", "android");

            // Several arguments land under unrelated keys: s_mobile4 is driv_license, s_stype is
            // realname, s_time is province, s_mobile is city and s_mobile5 is price. Callers must
            // match this order exactly.
            ha.put("ftype", ftypestr);
            ha.put("stype", stypestr);
            ha.put("driv_license", s_mobile4);
            ha.put("realname", s_stype);
            ha.put("province", s_time);
            ha.put("city", s_mobile);
            ha.put("price", s_mobile5);

            // A null image argument is sent as "0" for avatar, driv_img (ids), car_img (s_uid),
            // idcard_img (ssfzh) and road_img (scph), so the key is always present.
            if (phontonstr != null) {
                ha.put("avatar", phontonstr);
            } else {
                ha.put("avatar", "0");
            }

            if (ids != null) {
                ha.put("driv_img", ids);
            } else {
                ha.put("driv_img", "0");
            }
            if (s_uid != null) {
                ha.put("car_img", s_uid);
            } else {
                ha.put("car_img", "0");
            }
            if (ssfzh != null) {
                ha.put("idcard_img", ssfzh);
            } else {
                ha.put("idcard_img", "0");
            }
            if (scph != null) {
                ha.put("road_img", scph);
            } else {
                ha.put("road_img", "0");
            }
            ha.put("car_licence", scphstr);
            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");

            result = NetAide.postJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            // msg is required even on failure; if it is missing, the getString throws and the
            // method returns null instead of a Register holding just the status.
            if (!"1".equals(status)) {
                item.setStatus(status);
                item.setMsg(json_data.getString("msg"));
                return item;
            }

            item.setStatus(status);
            item.setMsg(json_data.getString("msg"));
            // On success mtype, uid and username are also required; the caller receives a fully
            // filled Register or null.
            item.setMtype(json_data.getString("mtype"));
            item.setUid(json_data.getString("uid"));
            item.setUsername(json_data.getString("username"));
        } catch (Exception e) {
            e.printStackTrace();
            return item = null;
        }
        return item;

    }

    /**
     * Requests a verification code for the given username and returns the code string from the
     * response when status is "1". It returns null on any other status or failure. The code comes
     * back to the client, so a caller can compare it locally.
     */
    public String getYanzhengma(String username) {
        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_YZM);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("username", username);

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if ("1".equals(status)) {
                codeString = json_data.getString("code");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeString;
    }

    /**
     * Logs in with username and code, sending the device id and current position. Unlike most
     * methods, it never checks status: the returned User carries whatever status and msg the
     * server sent. Callers must inspect getStatus before treating the login as successful. It
     * returns null only when the request fails or a required key is missing.
     */
    public User getLogin(String username, String code) {
        User item = new User();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_LOGINSIJI);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("username", username);
            ha.put("code", code);
            ha.put("device", Global.mDeviceID);
            ha.put("device_type", "android");

            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);

            // realname, ftype and stype are optional and read only when present. status, msg,
            // mtype, username, uid and curr_status are required, so a failure response that omits,
            // say, uid becomes null instead of a User.
            if (json_data.has("realname")) {
                item.setRename(json_data.getString("realname"));
            }
            item.setStatus(json_data.getString("status"));
            item.setMsg(json_data.getString("msg"));
            item.setMtype(json_data.getString("mtype"));
            item.setUsername(json_data.getString("username"));
            item.setUid(json_data.getString("uid"));
            item.setCurr_status(json_data.getString("curr_status"));

            if (json_data.has("ftype")) {
                item.setFtype(json_data.getString("ftype"));
            }
            if (json_data.has("stype")) {
                item.setStype(json_data.getString("stype"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;

    }

    /**
     * Saves the current user's driver profile through postJSONByPara, without an m parameter.
     * Returns "1" on success and null otherwise.
     */
    public String setMine(String sname, String sftyprstr, String sstypestr, String sedt_cph, String sedt_jzh,
                          String sbxzzpstr, String sjszzfbstr, String szcstr, String sxszstr, String ssfzstr,
                          String sprostr, String scitystr, String sedt_hwbj) {
        try {

            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_SETPERSON);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));

            ha.put("uid", Global.uid);
            ha.put("device_type", "android");
            // Argument names differ from the keys: sedt_jzh is driv_license, sedt_cph is
            // car_licence, sedt_hwbj is price, sprostr is province and scitystr is city.
            ha.put("realname", sname);
            ha.put("ftype", sftyprstr);
            ha.put("stype", sstypestr);
            ha.put("driv_license", sedt_jzh);

            // Each null image argument is sent as "0", matching submintRegister. sjszzfbstr is
            // driv_img, szcstr is car_img, sxszstr is road_img, ssfzstr is idcard_img and
            // sbxzzpstr is avatar.
            if (sjszzfbstr == null) {
                ha.put("driv_img", "0");
            } else {
                ha.put("driv_img", sjszzfbstr);
            }
            if (szcstr == null) {
                ha.put("car_img", "0");
            } else {
                ha.put("car_img", szcstr);
            }
            if (sxszstr == null) {
                ha.put("road_img", "0");
            } else {
                ha.put("road_img", sxszstr);
            }
            if (ssfzstr == null) {
                ha.put("idcard_img", "0");
            } else {
                ha.put("idcard_img", ssfzstr);
            }
            if (sbxzzpstr == null) {
                ha.put("avatar", "0");
            } else {
                ha.put("avatar", sbxzzpstr);
            }
            ha.put("province", sprostr);
            ha.put("city", scitystr);
            ha.put("price", sedt_hwbj);
            ha.put("car_licence", sedt_cph);

            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");

            result = NetAide.postJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return null;
            }
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads one sale listing's details into a ChushouDetailbeen. Image fields, has_ticket and the
     * listing's own images img1 to img10 are read only when present. The text fields further down
     * are required, and any missing one returns null.
     */
    public ChushouDetailbeen getChushouDetail(String id) {
        ChushouDetailbeen item = new ChushouDetailbeen();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_CHUSHOUD);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("uid", Global.uid);

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return item = null;
            }
            JSONObject data = json_data.getJSONObject("data");

            // Guarding each image key with has lets a listing with fewer than ten images, or no
            // vehicle or driver photo, still load. Absent setters leave the bean defaults in
            // place.
            if (data.has("car_img")) {
                item.setCar_img(data.getString("car_img"));
            }
            item.setCity(data.getString("city"));
            item.setContact(data.getString("contact"));
            item.setDateline(data.getString("dateline"));
            if (data.has("driv_img")) {
                item.setDriv_img(data.getString("driv_img"));
            }
            item.setFtype(data.getString("ftype"));
            if (data.has("has_ticket")) {
                item.setHas_ticket(data.getString("has_ticket"));
            }

            item.setId(data.getString("id"));
            if (data.has("img1")) {
                item.setImg1(data.getString("img1"));
            }

            if (data.has("img2")) {
                item.setImg2(data.getString("img2"));
            }
            if (data.has("img3")) {
                item.setImg3(data.getString("img3"));
            }
            if (data.has("img4")) {
                item.setImg4(data.getString("img4"));
            }
            if (data.has("img5")) {
                item.setImg5(data.getString("img5"));
            }
            if (data.has("img6")) {
                item.setImg6(data.getString("img6"));
            }
            if (data.has("img7")) {
                item.setImg7(data.getString("img7"));
            }
            if (data.has("img8")) {
                item.setImg8(data.getString("img8"));
            }

            if (data.has("img9")) {
                item.setImg9(data.getString("img9"));
            }
            if (data.has("img10")) {
                item.setImg10(data.getString("img10"));
            }
            if (data.has("cover_img")) {
                item.setCover_img(data.getString("cover_img"));
            }
            // From here on every key is required, so the optional handling above does not protect
            // against a missing mtype, mobile, name, price, province, remark or stype.
            item.setMtype(data.getString("mtype"));
            item.setMobile(data.getString("mobile"));
            item.setName(data.getString("name"));
            item.setPrice(data.getString("price"));
            item.setProvince(data.getString("province"));
            item.setRemark(data.getString("remark"));
            item.setStype(data.getString("stype"));

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }

        return item;
    }

    /**
     * Fetches up to 20 advertisement entries for the given province and city from page 1. Each
     * becomes a GuangGaoListpage with id, images, name, description and mtype.
     */
    public ArrayList<GuangGaoListpage> getGuanggaoList(String proStrs, String cityStrs) {
        ArrayList<GuangGaoListpage> items = new ArrayList<GuangGaoListpage>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_GUANGGLIST);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            // TextUtils.isEmpty treats both null and "" as absent, so uid is left out before login
            // rather than sent empty.
            if (!TextUtils.isEmpty(Global.uid)) {
                ha.put("uid", Global.uid);
            }
            ha.put("province", proStrs);
            ha.put("city", cityStrs);
            ha.put("pagenum", "1");
            ha.put("pagesize", "20");
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                GuangGaoListpage item = new GuangGaoListpage();

                item.setId(jo.getString("id"));
                item.setAd_big(jo.getString("ad_big"));
                item.setAd_desc(jo.getString("ad_desc"));
                item.setAd_name(jo.getString("ad_name"));
                item.setAd_thumb(jo.getString("ad_thumb"));
                item.setMtype(jo.getString("mtype"));
                items.add(item);
            }
            return items;

        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Searches position listings under the fixed command "N10007", with filters that depend on
     * ftype. Returns up to 1000 PositionBean entries, or null on failure. Null province and city
     * become "0". When ftype is null, no ftype, stype or price parameter is sent at all.
     */
    public ArrayList<PositionBean> getZhiWeiList(String province, String city, String ftype, String stype, String driv_type, String mtype) {
        ArrayList<PositionBean> items = new ArrayList<PositionBean>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", "N10007");
            ha.put("m", Global.API);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("mtype", mtype);
            if (province == null) {
                ha.put("province", "0");
            } else {
                ha.put("province", province);
            }
            if (city == null) {
                ha.put("city", "0");
            } else {
                ha.put("city", city);
            }
            if (ftype != null) {
                MUtils.look("ftype:" + ftype);
                // For "货车" the stype argument is sent under the ftype key, or "0" when null. For
                // example, ftype "货车" with stype "X" sends ftype=X and no stype key.
                if (ftype.equals("货车")) {
                    if (stype == null) {
                        ha.put("ftype", "0");
                    } else {
                        ha.put("ftype", stype);
                    }
                } else if (ftype.equals("机械")) {
                    ha.put("ftype", ftype);
                    if (stype == null) {
                        ha.put("stype", "0");
                    } else {
                        ha.put("stype", stype);
                    }

                }
                // driv_type travels under the price key for every non-null ftype, defaulting to
                // "0", so the server filters on it as a price value.
                if (driv_type == null) {
                    ha.put("price", "0");
                } else {
                    ha.put("price", driv_type);
                }

            }
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");
            result = NetAide.getJSONByPara(ha);
            JSONObject root = new JSONObject(result);
            String status = root.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray ja = root.getJSONArray("data");
            // Every entry must have all eight keys; one missing key nulls the whole list.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject data = ja.getJSONObject(i);
                PositionBean item = new PositionBean();
                item.setCity(data.getString("city"));
                item.setDateline(data.getString("dateline"));
                item.setDriv_type(data.getString("driv_type"));
                item.setId(data.getString("id"));
                item.setName(data.getString("name"));
                item.setProvince(data.getString("province"));
                item.setSalary(data.getString("salary"));
                item.setUid(data.getString("uid"));
                items.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }
        return items;
    }

    /**
     * Same filter shape as getZhiWeiList, but under the fixed command "N10002" and producing
     * PosNoteBean entries. Where the driv_type argument goes depends on the ftype branch.
     */
    public ArrayList<PosNoteBean> getPosNotesList(String province, String city, String ftype, String stype, String driv_type, String mtype) {
        ArrayList<PosNoteBean> items = new ArrayList<PosNoteBean>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", "N10002");
            ha.put("m", Global.API);

            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("mtype", mtype);
            if (province == null) {
                ha.put("province", "0");
            } else {
                ha.put("province", province);
            }
            if (city == null) {
                ha.put("city", "0");
            } else {
                ha.put("city", city);
            }
            if (ftype != null) {
                // "货车" sends stype under the ftype key and driv_type under its own driv_type key,
                // each defaulting to "0". Nothing goes under price in this branch.
                if (ftype.equals("货车")) {
                    if (stype == null) {
                        ha.put("ftype", "0");
                    } else {
                        ha.put("ftype", stype);
                    }
                    if (driv_type == null) {
                        ha.put("driv_type", "0");
                    } else {
                        ha.put("driv_type", driv_type);
                    }
                } else if (ftype.equals("机械")) {
                    ha.put("ftype", ftype);
                    if (stype == null) {
                        ha.put("stype", "0");
                    } else {
                        ha.put("stype", stype);
                    }
                    if (driv_type == null) {
                        ha.put("price", "0");
                    } else {
                        ha.put("price", driv_type);
                    }
                }
            }
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");
            result = NetAide.getJSONByPara(ha);
            JSONObject root = new JSONObject(result);
            String status = root.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray ja = root.getJSONArray("data");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject data = ja.getJSONObject(i);
                PosNoteBean item = new PosNoteBean();
                item.setCity(data.getString("city"));
                item.setDateline(data.getString("dateline"));
                item.setDriv_type(data.getString("driv_type"));
                item.setId(data.getString("id"));
                item.setName(data.getString("name"));
                item.setSalary(data.getString("salary"));
                item.setUid(data.getString("uid"));
                items.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }
        return items;

    }

    /**
     * Lists up to five drivers attached to listing id for the current user, building a minimal
     * SijiInof for each from five fields.
     */
    public ArrayList<SijiInof> getJiahaoInof(String id) {
        ArrayList<SijiInof> items = new ArrayList<SijiInof>();
        try {

            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_DELIADD);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("uid", Global.uid);
            ha.put("pagenum", "1");
            ha.put("pagesize", "5");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);

                SijiInof item = new SijiInof();
                // che_mobile is stored through setUsername, so callers reading the username of
                // these beans get that mobile value.
                item.setUsername(jo.getString("che_mobile"));
                item.setUid(jo.getString("uid"));
                item.setFtype(jo.getString("ftype"));
                item.setStype(jo.getString("stype"));
                item.setCar_licence(jo.getString("car_licence"));
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Posts a purchase request through postJSONByPara, without an m parameter. The uid and mtype
     * arguments are sent as given rather than read from Global. Returns "1" on success and null
     * otherwise.
     */
    public String sendQgData(String prostrs, String citystrs, String ftypestrs, String stypestrs,

                             String tick_strs, String price_machines, String people_machines, String beiz_edts,
                             String mtype, String uid

    ) {

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_SENDQIUGOU);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));

            ha.put("uid", uid);
            ha.put("mtype", mtype);

            // has_ticket always goes out, defaulting to "0" when null. Every other optional field
            // is simply omitted when null, which may leave server-side values at their defaults.
            if (tick_strs != null) {
                ha.put("has_ticket", tick_strs);
            } else {
                ha.put("has_ticket", "0");
            }
            if (price_machines != null) {
                ha.put("price", price_machines);
            }
            if (people_machines != null) {
                ha.put("contact", people_machines);
            }
            if (beiz_edts != null) {
                ha.put("remark", beiz_edts);
            }
            if (ftypestrs != null) {
                ha.put("ftype", ftypestrs);
            }
            if (stypestrs != null) {
                ha.put("stype", stypestrs);
            }

            if (prostrs != null) {
                ha.put("province", prostrs);
            }
            if (citystrs != null) {
                ha.put("city", citystrs);
            }
            ha.put("device_type", "android");
            result = NetAide.postJSONByPara(ha);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return null;
            }

            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }

    }

    /**
     * Posts a comment and score for user connent_id on order aid. The author is identified by
     * Global.uid and Global.loginUname, so both must be set. Returns "1" or null.
     */
    public String submitConmment(String content, String rank, String connent_id, String aid) {
        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_GIVECOMMENT);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("aid", aid);
            ha.put("uid", Global.uid);
            ha.put("username", Global.loginUname);
            // rank is sent as score exactly as passed; any range checking is left to the caller or
            // the server.
            ha.put("score", rank);
            ha.put("content", content);
            ha.put("comment_uid", connent_id);
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if ("1".equals(status)) {
                codeString = status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeString;
    }

    /**
     * Publishes a cargo listing with route endpoints, coordinates, vehicle type, volume, price and
     * schedule. Global.loginUname goes as mobile, and the current Global position as curr_map_lng
     * and curr_map_lat. Returns "1" or null.
     */
    public String getFindC(String distance, String map_lng, String map_lat,
                           String end_map_lng, String end_map_lat,
                           String start_province, String start_city,
                           String start_address,
                           String end_province, String end_city,
                           String end_address, String ftype, String stype,
                           String car_volume, String price, String start_date,
                           String subscribe, String remark) {
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_ZHAOCYUY);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("mobile", Global.loginUname);
            ha.put("distance", distance);
            ha.put("map_lng", map_lng);
            ha.put("map_lat", map_lat);
            ha.put("end_map_lng", end_map_lng);
            ha.put("end_map_lat", end_map_lat);
            ha.put("start_province", start_province);

            //开始点是直辖市的情况，不添加城市。     北京市  上海市  天津市  重庆市
            if ("北京市".equals(start_province) || "上海市".equals(start_province) || "天津市".equals(start_province) ||
                    "重庆市".equals(start_province)) {
                // For a municipality the province name doubles as the city, and the chosen city is
                // prefixed onto the address. Example: start_province "北京市", start_city "C",
                // start_address "A" sends start_city "北京市" and start_address "CA".
                ha.put("start_city", start_province);
                ha.put("start_address", start_city + start_address);
            } else {
                ha.put("start_city", start_city);
                ha.put("start_address", start_address);
            }
            ha.put("end_province", end_province);

            //结束点是直辖市的情况，不添加城市。     北京市  上海市  天津市  重庆市
            if ("北京市".equals(end_province) || "上海市".equals(end_province) || "天津市".equals(end_province) ||
                    "重庆市".equals(end_province)) {
                // The end point follows the same rule as the start point, checked separately, so
                // either end, both or neither can be a municipality.
                ha.put("end_city", end_province);
                ha.put("end_address", end_city + end_address);
            } else {
                ha.put("end_city", end_city);
                ha.put("end_address", end_address);
            }
            ha.put("ftype", ftype);
            ha.put("stype", stype);
            ha.put("car_volume", car_volume);
            ha.put("price", price);
            // start_date is left out when null. remark, by contrast, is sent as an empty string
            // when null, so the remark key is always present.
            if (start_date != null) {
                ha.put("start_date", start_date);
            }
            ha.put("subscribe", subscribe);
            if (remark == null) {
                ha.put("remark", "");
            } else {
                ha.put("remark", remark);
            }

            // curr_map_lng and curr_map_lat come from Global and are independent of the map_lng
            // and map_lat arguments, which describe the listing's start point.
            ha.put("curr_map_lng", Global.map_lng + "");
            ha.put("curr_map_lat", Global.map_lat + "");


            result = NetAide.getJSONByPara(ha);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return null;
            }

            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }

    }

    /**
     * Posts a sale listing with up to ten images plus an optional driv_img, through postJSONByPara
     * and without an m parameter. Returns "1" or null.
     */
    public String sendData(String img_00strs, String img_1strs, String img_2strs, String img_3strs,
                           String img_4strs, String img_5strs, String img_6strs, String img_7strs,
                           String img_8strs, String img_9strs, String img_10strs, String prostrs,
                           String citystrs, String ftypestrs, String stypestrs, String tick_strs,
                           String price_machines, String people_machines, String beiz_edts,
                           String mtype, String uid) {

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_SENDCHUSHOU);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("mtype", mtype);
            // driv_img is always sent, as "0" when img_00strs is null.
            if (img_00strs != null) {
                ha.put("driv_img", img_00strs);
            } else {
                ha.put("driv_img", "0");
            }
            // has_ticket depends on driv_img. When img_00strs is present, has_ticket is forced to
            // "0" whatever tick_strs holds; when it is absent, tick_strs is used, or "0" if null.
            // For example, img_00strs "p" with tick_strs "1" still sends has_ticket "0".
            if (img_00strs == null) {
                if (tick_strs != null) {
                    ha.put("has_ticket", tick_strs);
                } else {
                    ha.put("has_ticket", "0");
                }
            } else {
                ha.put("has_ticket", "0");
            }
            if (price_machines != null) {
                ha.put("price", price_machines);
            }
            if (people_machines != null) {
                ha.put("contact", people_machines);
            }
            if (beiz_edts != null) {
                ha.put("remark", beiz_edts);
            }
            if (ftypestrs != null) {
                ha.put("ftype", ftypestrs);
            }
            if (stypestrs != null) {
                ha.put("stype", stypestrs);
            }

            if (prostrs != null) {
                ha.put("province", prostrs);
            }
            if (citystrs != null) {
                ha.put("city", citystrs);
            }
            ha.put("device_type", "android");

            // img1 to img10 are each sent only when non-null, so gaps are allowed; img2 can be
            // present while img1 is absent.
            if (img_1strs != null) {
                ha.put("img1", img_1strs);
            }
            if (img_2strs != null) {
                ha.put("img2", img_2strs);
            }
            if (img_3strs != null) {
                ha.put("img3", img_3strs);
            }
            if (img_4strs != null) {
                ha.put("img4", img_4strs);
            }
            if (img_5strs != null) {
                ha.put("img5", img_5strs);
            }
            if (img_6strs != null) {
                ha.put("img6", img_6strs);
            }
            if (img_7strs != null) {
                ha.put("img7", img_7strs);
            }
            if (img_8strs != null) {
                ha.put("img8", img_8strs);
            }
            if (img_9strs != null) {
                ha.put("img9", img_9strs);
            }
            if (img_10strs != null) {
                ha.put("img10", img_10strs);
            }
            result = NetAide.postJSONByPara(ha);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return null;
            }

            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }

    }

    /**
     * Lists rental offers for the filters given, under CMD_CHUZUL. Each entry becomes a ChuShou
     * with car_volume included. Null filters are left out rather than sent as "0", unlike the
     * six-argument overload.
     */
    public ArrayList<ChuShou> getChushouList(String province, String city, String ftype,
                                             String stype, String mtype) {
        ArrayList<ChuShou> items = new ArrayList<ChuShou>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_CHUZUL);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            // mtype is sent as the fixed "1" whatever the mtype argument holds, so rental queries
            // always use that value.
            ha.put("mtype", "1");
            if (province != null) {
                ha.put("province", province);
            }
            if (city != null) {
                ha.put("city", city);
            }
            if (ftype != null) {
                ha.put("ftype", ftype);
            }
            if (stype != null) {
                ha.put("stype", stype);
            }

            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                ChuShou item = new ChuShou();
                item.setId(jo.getString("id"));
                item.setCar_img(jo.getString("car_img"));
                item.setCity(jo.getString("city"));
                item.setContact(jo.getString("contact"));
                item.setCover_img(jo.getString("cover_img"));
                item.setDateline(jo.getString("dateline"));
                item.setDriv_img(jo.getString("driv_img"));
                item.setFtype(jo.getString("ftype"));
                item.setHas_ticket(jo.getString("has_ticket"));
                item.setMobile(jo.getString("mobile"));
                item.setMtype(jo.getString("mtype"));
                item.setName(jo.getString("name"));
                item.setPrice(jo.getString("price"));
                item.setProvince(jo.getString("province"));
                item.setRemark(jo.getString("remark"));
                item.setStatus(jo.getString("status"));
                item.setStype(jo.getString("stype"));
                item.setUid(jo.getString("uid"));
                item.setCar_volume(jo.getString("car_volume"));
                items.add(item);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }
        return items;

    }

    /**
     * Lists purchase requests under CMD_QIUGOUL with the mtype given. Every null filter, price
     * included, is sent as "0", so all five filter keys are always present.
     */
    public ArrayList<Qiugou> getQiugouList(String province, String city, String ftype,
                                           String stype, String price, String mtype) {
        ArrayList<Qiugou> items = new ArrayList<Qiugou>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_QIUGOUL);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("mtype", mtype);
            if (province != null) {
                ha.put("province", province);
            } else {
                ha.put("province", "0");
            }
            if (city != null) {
                ha.put("city", city);
            } else {
                ha.put("city", "0");
            }
            if (ftype != null) {
                ha.put("ftype", ftype);
            } else {
                ha.put("ftype", "0");
            }
            if (stype != null) {
                ha.put("stype", stype);
            } else {
                ha.put("stype", "0");
            }
            if (price != null) {
                ha.put("price", price);
            } else {
                ha.put("price", "0");
            }
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                Qiugou item = new Qiugou();
                item.setId(jo.getString("id"));
                item.setCity(jo.getString("city"));
                item.setContact(jo.getString("contact"));
                item.setCover_img(jo.getString("cover_img"));
                item.setDateline(jo.getString("dateline"));
                item.setFtype(jo.getString("ftype"));
                item.setHas_ticket(jo.getString("has_ticket"));
                item.setMobile(jo.getString("mobile"));
                item.setMtype(jo.getString("mtype"));
                item.setName(jo.getString("name"));
                item.setPrice(jo.getString("price"));
                item.setProvince(jo.getString("province"));
                item.setRemark(jo.getString("remark"));
                item.setStatus(jo.getString("status"));
                item.setStype(jo.getString("stype"));
                item.setUid(jo.getString("uid"));
                items.add(item);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }
        return items;

    }

    /**
     * Posts a rental offer through postJSONByPara, without an m parameter. tick_strs goes as
     * purchasetime, time_strs as worktime and dunwei as car_volume. Returns "1" or null.
     */
    public String sendLeaseData(String img_1strs, String img_2strs, String img_3strs, String img_4strs,
                                String img_5strs, String img_6strs, String img_7strs, String img_8strs,
                                String img_9strs, String img_10strs, String prostrs, String citystrs,
                                String ftypestrs, String stypestrs, String tick_strs, String time_strs,
                                String price_machines, String people_machines, String beiz_edts,
                                String mtype, String uid, String dunwei) {
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_SENDCHUZU);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            // mtype is sent as the fixed "1"; the mtype argument does not reach the request.
            ha.put("mtype", "1");

            if (tick_strs != null) {
                ha.put("purchasetime", tick_strs);
            }
            if (time_strs != null) {
                ha.put("worktime", time_strs);
            }
            if (price_machines != null) {
                ha.put("price", price_machines);
            }
            if (people_machines != null) {
                ha.put("contact", people_machines);
            }
            if (beiz_edts != null) {
                ha.put("remark", beiz_edts);
            }
            if (ftypestrs != null) {
                ha.put("ftype", ftypestrs);
            }
            if (stypestrs != null) {
                ha.put("stype", stypestrs);
            }

            if (prostrs != null) {
                ha.put("province", prostrs);
            }
            if (citystrs != null) {
                ha.put("city", citystrs);
            }
            if (dunwei != null) {
                ha.put("car_volume", dunwei);
            }
            ha.put("device_type", "android");

            // As in sendData, each image slot is sent only when non-null, and there is no driv_img
            // or has_ticket handling here.
            if (img_1strs != null) {
                ha.put("img1", img_1strs);
            }
            if (img_2strs != null) {
                ha.put("img2", img_2strs);
            }
            if (img_3strs != null) {
                ha.put("img3", img_3strs);
            }
            if (img_4strs != null) {
                ha.put("img4", img_4strs);
            }
            if (img_5strs != null) {
                ha.put("img5", img_5strs);
            }
            if (img_6strs != null) {
                ha.put("img6", img_6strs);
            }
            if (img_7strs != null) {
                ha.put("img7", img_7strs);
            }
            if (img_8strs != null) {
                ha.put("img8", img_8strs);
            }
            if (img_9strs != null) {
                ha.put("img9", img_9strs);
            }
            if (img_10strs != null) {
                ha.put("img10", img_10strs);
            }

            result = NetAide.postJSONByPara(ha);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return null;
            }

            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }

    }

    /**
     * Lists sale listings under CMD_CHUSHOUL with the mtype given. Null filters become "0". Unlike
     * the five-argument overload, car_volume is not read.
     */
    public ArrayList<ChuShou> getChushouList(String province, String city, String ftype,
                                             String stype, String price, String mtype) {
        ArrayList<ChuShou> items = new ArrayList<ChuShou>();
        try {

            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_CHUSHOUL);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("mtype", mtype);
            if (province == null) {
                ha.put("province", "0");
            } else {
                ha.put("province", province);
            }
            if (city == null) {
                ha.put("city", "0");
            } else {
                ha.put("city", city);
            }
            if (ftype == null) {
                ha.put("ftype", "0");
            } else {
                ha.put("ftype", ftype);
            }
            if (stype == null) {
                ha.put("stype", "0");
            } else {
                ha.put("stype", stype);
            }
            if (price == null) {
                ha.put("price", "0");
            } else {
                ha.put("price", price);
            }

            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                ChuShou item = new ChuShou();
                item.setId(jo.getString("id"));
                item.setCar_img(jo.getString("car_img"));
                item.setCity(jo.getString("city"));
                item.setContact(jo.getString("contact"));
                item.setCover_img(jo.getString("cover_img"));
                item.setDateline(jo.getString("dateline"));
                item.setDriv_img(jo.getString("driv_img"));
                item.setFtype(jo.getString("ftype"));
                item.setHas_ticket(jo.getString("has_ticket"));
                item.setMobile(jo.getString("mobile"));
                item.setMtype(jo.getString("mtype"));
                item.setName(jo.getString("name"));
                item.setPrice(jo.getString("price"));
                item.setProvince(jo.getString("province"));
                item.setRemark(jo.getString("remark"));
                item.setStatus(jo.getString("status"));
                item.setStype(jo.getString("stype"));
                item.setUid(jo.getString("uid"));
                items.add(item);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }
        return items;

    }

    /**
     * Loads one purchase request by id and mtype into a QiugouDetailbeen. has_ticket is optional;
     * all other fields are required, and a missing one returns null.
     */
    public QiugouDetailbeen getQiugouDetail(String id, String mtype) {
        QiugouDetailbeen item = new QiugouDetailbeen();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_QIUGOUD);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("uid", Global.uid);
            ha.put("mtype", mtype);

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return item = null;
            }
            JSONObject data = json_data.getJSONObject("data");
            item.setCity(data.getString("city"));
            item.setContact(data.getString("contact"));
            item.setDateline(data.getString("dateline"));
            item.setFtype(data.getString("ftype"));
            if (data.has("has_ticket")) {
                item.setHas_ticket(data.getString("has_ticket"));
            }
            item.setId(data.getString("id"));
            item.setMtype(data.getString("mtype"));
            item.setMobile(data.getString("mobile"));
            item.setName(data.getString("name"));
            item.setPrice(data.getString("price"));
            item.setProvince(data.getString("province"));
            item.setRemark(data.getString("remark"));
            item.setStype(data.getString("stype"));
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }

        return item;
    }

    /**
     * Loads one rental offer by id, with mtype fixed at "1", into a ChushouDetailbeen. Purchase
     * time, work time and img1 to img10 are optional; the remaining text fields are required.
     */
    public ChushouDetailbeen getChuzuDetail(String id) {
        ChushouDetailbeen item = new ChushouDetailbeen();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_CHUZU);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("uid", Global.uid);
            ha.put("mtype", "1");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return item = null;
            }
            JSONObject data = json_data.getJSONObject("data");

            item.setCity(data.getString("city"));
            item.setContact(data.getString("contact"));
            item.setDateline(data.getString("dateline"));
            item.setFtype(data.getString("ftype"));
            // The response key purchasetime is stored through setBuytime, so the bean exposes it
            // under that name.
            if (data.has("purchasetime")) {
                item.setBuytime(data.getString("purchasetime"));
            }
            if (data.has("worktime")) {
                item.setWorktime(data.getString("worktime"));
            }
            if (data.has("img1")) {
                item.setImg1(data.getString("img1"));
            }

            if (data.has("img2")) {
                item.setImg2(data.getString("img2"));
            }
            if (data.has("img3")) {
                item.setImg3(data.getString("img3"));
            }
            if (data.has("img4")) {
                item.setImg4(data.getString("img4"));
            }
            if (data.has("img5")) {
                item.setImg5(data.getString("img5"));
            }
            if (data.has("img6")) {
                item.setImg6(data.getString("img6"));
            }
            if (data.has("img7")) {
                item.setImg7(data.getString("img7"));
            }
            if (data.has("img8")) {
                item.setImg8(data.getString("img8"));
            }

            if (data.has("img9")) {
                item.setImg9(data.getString("img9"));
            }
            if (data.has("img10")) {
                item.setImg10(data.getString("img10"));
            }
            item.setMobile(data.getString("mobile"));
            item.setName(data.getString("name"));
            item.setPrice(data.getString("price"));
            item.setProvince(data.getString("province"));
            item.setRemark(data.getString("remark"));
            item.setStype(data.getString("stype"));
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }

        return item;
    }

    /**
     * Loads one rental request by id, with mtype fixed at "1". Unlike getChuzuDetail, purchasetime
     * and worktime are required here, so a record lacking either returns null.
     */
    public QiugouDetailbeen getQiuzuDetail(String id) {
        QiugouDetailbeen item = new QiugouDetailbeen();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_QIUZU);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("uid", Global.uid);
            ha.put("mtype", "1");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return item = null;
            }
            JSONObject data = json_data.getJSONObject("data");
            item.setId(data.getString("id"));
            item.setCity(data.getString("city"));
            item.setContact(data.getString("contact"));
            item.setDateline(data.getString("dateline"));
            item.setFtype(data.getString("ftype"));
            item.setBuytime(data.getString("purchasetime"));
            item.setWorktime(data.getString("worktime"));
            item.setMobile(data.getString("mobile"));
            item.setName(data.getString("name"));
            item.setPrice(data.getString("price"));
            item.setProvince(data.getString("province"));
            item.setRemark(data.getString("remark"));
            item.setStype(data.getString("stype"));
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }

        return item;
    }

    /******************************* 0是我的出售，1是我的出租 *********************************/
    public ArrayList<ChuShou> getMyChushouList(String uid, String mtype, int clas) {
        // Lists one user's own sale or rental postings, depending on clas, as ChuShou beans. The
        // uid is passed in rather than taken from Global.
        ArrayList<ChuShou> items = new ArrayList<ChuShou>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            // Only 0 and 1 select a command; any other clas sends the request without an a
            // parameter.
            if (clas == 0) {
                ha.put("a", Global.CMD_MYCHUSHOUL);
            } else if (clas == 1) {
                ha.put("a", Global.CMD_MYCHUZUL);
            }
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("mtype", mtype);
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);

            JSONObject json_data = new JSONObject(result);

            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }

            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                ChuShou item = new ChuShou();
                item.setId(jo.getString("id"));
                item.setCar_img(jo.getString("car_img"));
                item.setCity(jo.getString("city"));
                item.setContact(jo.getString("contact"));
                item.setCover_img(jo.getString("cover_img"));
                item.setDateline(jo.getString("dateline"));
                item.setDriv_img(jo.getString("driv_img"));
                item.setFtype(jo.getString("ftype"));
                item.setHas_ticket(jo.getString("has_ticket"));
                item.setMobile(jo.getString("mobile"));
                item.setMtype(jo.getString("mtype"));
                item.setName(jo.getString("name"));
                item.setPrice(jo.getString("price"));
                item.setProvince(jo.getString("province"));
                item.setRemark(jo.getString("remark"));
                item.setStatus(jo.getString("status"));
                item.setStype(jo.getString("stype"));
                item.setUid(jo.getString("uid"));

                items.add(item);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }
        return items;

    }

    /**
     * Lists one user's own purchase or rental requests as Qiugou beans. As in getMyChushouList,
     * clas 0 or 1 picks the command, and any other value sends no a parameter.
     */
    public ArrayList<Qiugou> getMyQiugouList(String uid, String mtype, int clas) {
        ArrayList<Qiugou> items = new ArrayList<Qiugou>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            if (clas == 0) {
                ha.put("a", Global.CMD_MYQIUGOUL);
            } else if (clas == 1) {
                ha.put("a", Global.CMD_MYQIUZUL);
            }
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("mtype", mtype);
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);

            JSONObject json_data = new JSONObject(result);

            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }

            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                Qiugou item = new Qiugou();
                item.setId(jo.getString("id"));
                item.setCity(jo.getString("city"));
                item.setContact(jo.getString("contact"));
                item.setCover_img(jo.getString("cover_img"));
                item.setDateline(jo.getString("dateline"));
                item.setFtype(jo.getString("ftype"));
                item.setHas_ticket(jo.getString("has_ticket"));
                item.setMobile(jo.getString("mobile"));
                item.setMtype(jo.getString("mtype"));
                item.setName(jo.getString("name"));
                item.setPrice(jo.getString("price"));
                item.setProvince(jo.getString("province"));
                item.setRemark(jo.getString("remark"));
                item.setStatus(jo.getString("status"));
                item.setStype(jo.getString("stype"));
                item.setUid(jo.getString("uid"));
                items.add(item);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }
        return items;

    }

    /**
     * Lists rental requests under CMD_QIUZUL with mtype fixed at "1". Null filters become "0", and
     * car_volume is read into each Qiugou, which the six-argument getQiugouList does not do.
     */
    public ArrayList<Qiugou> getQiugouList(String province, String city, String ftype, String stype, String mtype) {
        ArrayList<Qiugou> items = new ArrayList<Qiugou>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_QIUZUL);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("mtype", "1");
            if (province == null) {
                ha.put("province", "0");
            } else {
                ha.put("province", province);
            }
            if (city == null) {
                ha.put("city", "0");
            } else {
                ha.put("city", city);
            }
            if (ftype == null) {
                ha.put("ftype", "0");
            } else {
                ha.put("ftype", ftype);
            }
            if (stype == null) {
                ha.put("stype", "0");
            } else {
                ha.put("stype", stype);
            }
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                Qiugou item = new Qiugou();
                item.setId(jo.getString("id"));
                item.setCity(jo.getString("city"));
                item.setContact(jo.getString("contact"));
                item.setCover_img(jo.getString("cover_img"));
                item.setDateline(jo.getString("dateline"));
                item.setFtype(jo.getString("ftype"));
                item.setHas_ticket(jo.getString("has_ticket"));
                item.setMobile(jo.getString("mobile"));
                item.setMtype(jo.getString("mtype"));
                item.setName(jo.getString("name"));
                item.setPrice(jo.getString("price"));
                item.setProvince(jo.getString("province"));
                item.setRemark(jo.getString("remark"));
                item.setStatus(jo.getString("status"));
                item.setStype(jo.getString("stype"));
                item.setUid(jo.getString("uid"));
                item.setCar_volume(jo.getString("car_volume"));
                items.add(item);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }
        return items;

    }

    /******************************* 求租保存 *********************************/
    public String sendQzData(String prostr, String citystr, String ftypestr, String stypestr,
                             String tick_str, String price_machine, String time_bymachine,
                             String people_machine, String beiz_edt, String mtype, String uid, String dunwei) {
        // Posts a rental request through postJSONByPara, without an m parameter. Each null field
        // is omitted, with tick_str going as purchasetime, time_bymachine as worktime and dunwei
        // as car_volume. Returns "1" or null.
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_SENDQIUZU);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("mtype", mtype);
            if (prostr != null) {
                ha.put("province", prostr);
            }
            if (citystr != null) {
                ha.put("city", citystr);
            }
            if (ftypestr != null) {
                ha.put("ftype", ftypestr);
            }
            if (stypestr != null) {
                ha.put("stype", stypestr);
            }
            if (tick_str != null) {
                ha.put("purchasetime", tick_str);
            }
            if (price_machine != null) {
                ha.put("price", price_machine);
            }
            if (time_bymachine != null) {
                ha.put("worktime", time_bymachine);
            }
            if (people_machine != null) {
                ha.put("contact", people_machine);
            }
            if (beiz_edt != null) {
                ha.put("remark", beiz_edt);
            }
            if (dunwei != null) {
                ha.put("car_volume", dunwei);
            }
            ha.put("device_type", "android");

            result = NetAide.postJSONByPara(ha);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return null;
            }
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /******************************* 我的出租修改保存 *********************************/
    public String upLeaseData(String id, String img_1strs, String img_2strs, String img_3strs,
                              String img_4strs, String img_5strs, String img_6strs, String img_7strs,
                              String img_8strs, String img_9strs, String img_10strs, String prostrs,
                              String citystrs, String ftypestrs, String stypestrs, String tick_strs,
                              String time_strs, String price_machines, String people_machines,
                              String beiz_edts, String uid) {
        // Updates an existing rental offer, id, owned by uid. Every null argument is left out, so
        // only the fields a caller supplies are sent. No mtype is included. Returns "1" or null.
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_UPCZDATA);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("id", id);
            if (tick_strs != null) {
                ha.put("purchasetime", tick_strs);
            }
            if (time_strs != null) {
                ha.put("worktime", time_strs);
            }
            if (price_machines != null) {
                ha.put("price", price_machines);
            }
            if (people_machines != null) {
                ha.put("contact", people_machines);
            }
            if (beiz_edts != null) {
                ha.put("remark", beiz_edts);
            }
            if (ftypestrs != null) {
                ha.put("ftype", ftypestrs);
            }
            if (stypestrs != null) {
                ha.put("stype", stypestrs);
            }

            if (prostrs != null) {
                ha.put("province", prostrs);
            }
            if (citystrs != null) {
                ha.put("city", citystrs);
            }
            ha.put("device_type", "android");

            if (img_1strs != null) {
                ha.put("img1", img_1strs);
            }
            if (img_2strs != null) {
                ha.put("img2", img_2strs);
            }
            if (img_3strs != null) {
                ha.put("img3", img_3strs);
            }
            if (img_4strs != null) {
                ha.put("img4", img_4strs);
            }
            if (img_5strs != null) {
                ha.put("img5", img_5strs);
            }
            if (img_6strs != null) {
                ha.put("img6", img_6strs);
            }
            if (img_7strs != null) {
                ha.put("img7", img_7strs);
            }
            if (img_8strs != null) {
                ha.put("img8", img_8strs);
            }
            if (img_9strs != null) {
                ha.put("img9", img_9strs);
            }
            if (img_10strs != null) {
                ha.put("img10", img_10strs);
            }
            result = NetAide.postJSONByPara(ha);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return null;
            }
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /******************************* 我的求租修改保存 *********************************/
    public String upQzData(String id, String prostr, String citystr, String ftypestr, String stypestr,
                           String tick_str, String price_machine, String time_bymachine,
                           String people_machine, String beiz_edt, String uid) {
        // Updates an existing rental request, sending only the non-null fields, with the same key
        // mapping as sendQzData but no car_volume or mtype. Returns "1" or null.
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_UPQZDATA);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("id", id);
            if (prostr != null) {
                ha.put("province", prostr);
            }
            if (citystr != null) {
                ha.put("city", citystr);
            }
            if (ftypestr != null) {
                ha.put("ftype", ftypestr);
            }
            if (stypestr != null) {
                ha.put("stype", stypestr);
            }
            if (tick_str != null) {
                ha.put("purchasetime", tick_str);
            }
            if (price_machine != null) {
                ha.put("price", price_machine);
            }
            if (time_bymachine != null) {
                ha.put("worktime", time_bymachine);
            }
            if (people_machine != null) {
                ha.put("contact", people_machine);
            }
            if (beiz_edt != null) {
                ha.put("remark", beiz_edt);
            }
            ha.put("device_type", "android");
            result = NetAide.postJSONByPara(ha);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return null;
            }
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /******************************* 我的动态删除提交 *********************************/
    public String deleteItems(String uid, String id, int type) {
        // Deletes one of the user's postings, choosing the server command from type. Returns "1"
        // on success and null otherwise.
        String codeString = null;
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            // The seven types map one-to-one to fixed command codes. A type outside 1 to 7 sends
            // no a parameter, and the result then depends only on the server's status for that
            // request.
            if (type == 1) {
                ha.put("a", "N10015");
            } else if (type == 2) {
                ha.put("a", "N10020");
            } else if (type == 3) {
                ha.put("a", "C10021");
            } else if (type == 4) {
                ha.put("a", "N10027");
            } else if (type == 5) {
                ha.put("a", "N10032");
            } else if (type == 6) {
                ha.put("a", "N10005");
            } else if (type == 7) {
                ha.put("a", "N10010");
            }
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("id", id);
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if ("1".equals(status)) {
                codeString = status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeString;
    }

    /******************************* 我的出售修改保存 *********************************/
    public String upData(String id, String img_00strs, String img_1strs, String img_2strs, String img_3strs,
                         String img_4strs, String img_5strs, String img_6strs, String img_7strs,
                         String img_8strs, String img_9strs, String img_10strs, String prostrs,
                         String citystrs, String ftypestrs, String stypestrs, String tick_strs,
                         String price_machines, String people_machines, String beiz_edts,
                         String uid, String mtype) {
        // Updates an existing sale listing, with the mtype given. Every null argument, including
        // img_00strs and tick_strs, is omitted. So unlike sendData, driv_img is not defaulted to
        // "0" and has_ticket is not tied to driv_img.
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_UPDATA);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("id", id);
            ha.put("mtype", mtype);
            if (img_00strs != null) {
                ha.put("driv_img", img_00strs);
            }
            if (tick_strs != null) {
                ha.put("has_ticket", tick_strs);
            }
            if (price_machines != null) {
                ha.put("price", price_machines);
            }
            if (people_machines != null) {
                ha.put("contact", people_machines);
            }
            if (beiz_edts != null) {
                ha.put("remark", beiz_edts);
            }
            if (ftypestrs != null) {
                ha.put("ftype", ftypestrs);
            }
            if (stypestrs != null) {
                ha.put("stype", stypestrs);
            }

            if (prostrs != null) {
                ha.put("province", prostrs);
            }
            if (citystrs != null) {
                ha.put("city", citystrs);
            }
            ha.put("device_type", "android");

            if (img_1strs != null) {
                ha.put("img1", img_1strs);
            }
            if (img_2strs != null) {
                ha.put("img2", img_2strs);
            }
            if (img_3strs != null) {
                ha.put("img3", img_3strs);
            }
            if (img_4strs != null) {
                ha.put("img4", img_4strs);
            }
            if (img_5strs != null) {
                ha.put("img5", img_5strs);
            }
            if (img_6strs != null) {
                ha.put("img6", img_6strs);
            }
            if (img_7strs != null) {
                ha.put("img7", img_7strs);
            }
            if (img_8strs != null) {
                ha.put("img8", img_8strs);
            }
            if (img_9strs != null) {
                ha.put("img9", img_9strs);
            }
            if (img_10strs != null) {
                ha.put("img10", img_10strs);
            }
            result = NetAide.postJSONByPara(ha);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return null;
            }
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /******************************* 我的求购 *********************************/
    public String upQgData(String id, String prostrs, String citystrs, String ftypestrs, String stypestrs,
                           String tick_strs, String price_machines, String people_machines, String beiz_edts,
                           String uid, String mtype) {
        // Updates an existing purchase request, sending only the non-null fields along with id,
        // uid and mtype. Returns "1" or null.
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("a", Global.CMD_UPQGDATA);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("uid", uid);
            ha.put("mtype", mtype);
            if (tick_strs != null) {
                ha.put("has_ticket", tick_strs);
            }
            if (price_machines != null) {
                ha.put("price", price_machines);
            }
            if (people_machines != null) {
                ha.put("contact", people_machines);
            }
            if (beiz_edts != null) {
                ha.put("remark", beiz_edts);
            }
            if (ftypestrs != null) {
                ha.put("ftype", ftypestrs);
            }
            if (stypestrs != null) {
                ha.put("stype", stypestrs);
            }

            if (prostrs != null) {
                ha.put("province", prostrs);
            }
            if (citystrs != null) {
                ha.put("city", citystrs);
            }
            ha.put("device_type", "android");
            result = NetAide.postJSONByPara(ha);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (!"1".equals(status)) {
                return null;
            }

            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /******************************* 发空车获取 *********************************/
    public ArrayList<mHomepage> getHomePageList(String pros, String citys, String proe, String citye,
                                                String ftypes, String stypes, String times) {
        // Searches empty-truck postings under CMD_SEARCHEMPTY and returns up to 1000 mHomepage
        // entries, or null on failure. Unlike the six-argument overload, filters are sent as
        // given, with no "全部" mapping and no is_all flag.
        ArrayList<mHomepage> items = new ArrayList<mHomepage>();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_SEARCHEMPTY);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));

            if (!"".equals(Global.uid)) {
                ha.put("uid", Global.uid);
            }
            // Null filters are passed to put as they are rather than replaced with "0"; how
            // HttpArgs handles a null value decides what the server receives.
            ha.put("sprovince", pros);
            ha.put("scity", citys);
            ha.put("eprovince", proe);
            ha.put("ecity", citye);
            ha.put("ftype", ftypes);
            ha.put("stype", stypes);
            ha.put("starttime", times);
            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                mHomepage item = new mHomepage();
                item.setAddress(jo.getString("address"));
                item.setCar_licence(jo.getString("car_licence"));
                item.setCar_volume(jo.getString("car_volume"));
                item.setCity(jo.getString("city"));
                item.setDateline(jo.getString("dateline"));
                item.setDistance(jo.getString("distance"));
                item.setDriv_license(jo.getString("driv_license"));
                item.setFtype(jo.getString("ftype"));
                item.setId(jo.getString("id"));
                item.setMap_lat(jo.getString("map_lat"));
                item.setMap_lng(jo.getString("map_lng"));
                item.setProvince(jo.getString("province"));
                item.setStatus(jo.getString("status"));
                item.setStype(jo.getString("stype"));
                item.setUsername(jo.getString("username"));
                item.setCar_img(jo.getString("car_img"));
                item.setMang_time(jo.getString("mang_time"));
                item.setRealname(jo.getString("realname"));
                item.setPrice(jo.getString("price"));
                items.add(item);

            }
            return items;

        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Loads another driver's profile by id into the adapter package's SijiInof. It sends the
     * current Global position so distance is relative to this device. Returns null unless every
     * field listed is present.
     */
    public com.pelsalix.trucker.adapter.SijiInof getSjDetail(String id) {
        com.pelsalix.trucker.adapter.SijiInof item = new com.pelsalix.trucker.adapter.SijiInof();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_SJDETAIL);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("map_lat", Global.map_lat + "");
            ha.put("map_lng", Global.map_lng + "");
            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return item = null;
            }
            JSONObject data = json_data.getJSONObject("data");
            item.setAddress(data.getString("address"));
            item.setAvgscore(data.getString("avgscore"));
            item.setCar_img(data.getString("car_img"));
            item.setCar_licence(data.getString("car_licence"));
            item.setCar_volume(data.getString("car_volume"));
            item.setCity(data.getString("city"));
            item.setDateline(data.getString("dateline"));
            item.setDistance(data.getString("distance"));
            item.setDriv_license(data.getString("driv_license"));
            item.setFtype(data.getString("ftype"));
            item.setId(data.getString("id"));
            item.setProvince(data.getString("province"));
            item.setStatus(data.getString("status"));
            item.setStype(data.getString("stype"));
            item.setUsername(data.getString("username"));
            item.setPrice(data.getString("price"));
            item.setRealname(data.getString("realname"));
            item.setMap_lat(data.getString("map_lat"));
            item.setMap_lng(data.getString("map_lng"));

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;

    }

    /******************************* 待送货订单获取 *********************************/
    public ArrayList<TakeGoods> getTakeGoodsList() {
        // Lists orders waiting for delivery for the current user, who is identified by both
        // Global.uid and Global.loginUname, one TakeGoods per entry. Returns null on failure.
        ArrayList<TakeGoods> items = new ArrayList<TakeGoods>();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_TAKEGOODS);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", Global.uid);
            ha.put("mobile", Global.loginUname);
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray data = json_data.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.getJSONObject(i);
                TakeGoods item = new TakeGoods();
                item.setId(jo.getString("id"));
                item.setEnd_address(jo.getString("end_address"));
                item.setEnd_city(jo.getString("end_city"));
                item.setEnd_province(jo.getString("end_province"));
                item.setS_car_licence(jo.getString("s_car_licence"));
                item.setS_dateline(jo.getString("s_dateline"));
                item.setS_ftype(jo.getString("s_ftype"));
                item.setS_mobile(jo.getString("s_mobile"));
                item.setS_stype(jo.getString("s_stype"));
                item.setS_time(jo.getString("s_time"));
                item.setS_uid(jo.getString("s_uid"));
                item.setStart_city(jo.getString("start_city"));
                item.setStart_date(jo.getString("start_date"));
                item.setStart_province(jo.getString("start_province"));
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return items = null;
        }

    }

    /**
     * Generic position list for a caller-chosen action code, uid and mtype. Each entry is built by
     * MJsonUtils.getJsonBean rather than field by field, so the fields read depend on PositionBean
     * and that helper.
     */
    public ArrayList<PositionBean> getZhiWeiList(String action, String uid, String mtype) {
        ArrayList<PositionBean> items = new ArrayList<PositionBean>();
        try {

            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", action);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("mtype", mtype);
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");
            result = NetAide.getJSONByPara(ha);
            JSONObject root = new JSONObject(result);
            String status = root.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray ja = root.getJSONArray("data");
            for (int i = 0; i < ja.length(); i++) {
                items.add(MJsonUtils.getJsonBean(PositionBean.class, ja.getJSONObject(i)));
            }

        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }
        return items;
    }

    /**
     * PosNoteBean counterpart of the action-based getZhiWeiList, with the same parameters, the
     * same single page of 1000 and the same null-on-failure result.
     */
    public ArrayList<PosNoteBean> getPosNotesList(String action, String uid, String mtype) {
        ArrayList<PosNoteBean> items = new ArrayList<PosNoteBean>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", action);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("mtype", mtype);
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);
            JSONObject root = new JSONObject(result);
            String status = root.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray ja = root.getJSONArray("data");
            for (int i = 0; i < ja.length(); i++) {
                items.add(MJsonUtils.getJsonBean(PosNoteBean.class, ja.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }
        return items;

    }

    /******************************* 我的空车列表 *********************************/
    public ArrayList<MEmptyTruck> getMEmptyTruckList(String uid) {
        // Lists the given user's own empty-truck postings, mapping each entry to MEmptyTruck
        // through MJsonUtils.getJsonBean.
        ArrayList<MEmptyTruck> items = new ArrayList<MEmptyTruck>();
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_MYEMTYT);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", uid);
            ha.put("pagenum", "1");
            ha.put("pagesize", "1000");

            result = NetAide.getJSONByPara(ha);
            JSONObject root = new JSONObject(result);
            String status = root.getString("status");
            if (!"1".equals(status)) {
                return items = null;
            }
            JSONArray ja = root.getJSONArray("data");
            for (int i = 0; i < ja.length(); i++) {
                items.add(MJsonUtils.getJsonBean(MEmptyTruck.class, ja.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        }
        return items;

    }

    /**
     * Loads a user's personal record by uid into a Person. All nine keys are required.
     */
    public Person getMineInof(String huid) {
        Person item = new Person();

        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_PERSON);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("uid", huid);

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return item = null;
            }
            JSONObject data = json_data.getJSONObject("data");
            item.setAvatar2(data.getString("avatar2"));
            item.setCity(data.getString("city"));
            item.setId(data.getString("id"));
            item.setPhone(data.getString("phone"));
            item.setProvince(data.getString("province"));
            item.setRealname(data.getString("realname"));
            item.setRemark(data.getString("remark"));
            item.setUsername(data.getString("username"));
            // idcard_img2 is stored through setSfzstr, so the ID image path is exposed under that
            // name.
            item.setSfzstr(data.getString("idcard_img2"));

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * Loads one position's details by id for the current user. The bean is created only after a
     * "1" status, so every failure path returns null with no partly filled object.
     */
    public PositionBean getZhiWeiDetail(String id) {
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_ZHIWEID);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("uid", Global.uid);

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return null;
            }
            return MJsonUtils.getJsonBean(PositionBean.class, json_data.getJSONObject("data"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * PosNoteBean counterpart of getZhiWeiDetail, with the same request shape and the same null
     * result on any non-"1" status or failure.
     */
    public PosNoteBean getPosNoteDetail(String id) {
        try {
            String currenttime = System.currentTimeMillis() + "";
            NetAide.HttpArgs ha = new NetAide.HttpArgs();
            ha.put("m", Global.API);
            ha.put("a", Global.CMD_POSNOTED);
            ha.put("time", currenttime);
            ha.put("skey", Md5.getMD5Str(currenttime));
            ha.put("id", id);
            ha.put("uid", Global.uid);

            result = NetAide.getJSONByPara(ha);
            JSONObject json_data = new JSONObject(result);
            String status = json_data.getString("status");
            if (!"1".equals(status)) {
                return null;
            }
            return MJsonUtils.getJsonBean(PosNoteBean.class, json_data.getJSONObject("data"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
