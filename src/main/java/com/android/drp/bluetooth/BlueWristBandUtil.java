/*
 * Builds, splits and checks hex-text frames exchanged with a Bluetooth wristband, sends replies to
 * it over a BLE write, and keeps its settings in DRPApplication.appPreferences. A frame starts
 * with FFFE or FFEF, then a four-hex-digit length that counts every byte of the frame, a type
 * byte, a payload, and a checksum byte that is the low byte of the sum of all bytes before it.
 * funWholeData gathers pieces in DRPApplication.receive_ble_data until one whole frame is present;
 * funIsWholeData, funCheckBit and funAnalysisDataType read such a frame. doUploadBluetoothEquData
 * sends data to the server and, on success, writes the funReplyInfo reply to the band.
 * doGetWeatherHex does the same with server weather data, and every reply it sends is also stored
 * under ble_reply_data.
 */
package com.android.drp.bluetooth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.api.MonitorServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.util.StringToByteUtils;
import com.android.drp.util.ToastSimple;
import com.blankj.utilcode.util.StringUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;

import java.util.Calendar;
import java.util.List;

public class BlueWristBandUtil {

    /**
     * Hold the manager and listener from the latest doGetWeatherHex call, so the next call can
     * remove the old listener and only one stays registered.
     */
    private static LocationManager weatherLocationManager;
    private static LocationListener weatherLocationListener;

    /**
     * Returns the type byte, hex characters 8 to 10, which come after the two header bytes and the
     * two length bytes; for example, "FFFE0006FD00" gives "FD". Data without a known header gives
     * "". A headed string shorter than ten characters makes substring throw.
     */
    public static String funAnalysisDataType(String data) {
        String data_type = "";
        if(data.startsWith("FFFE")||data.startsWith("FFEF")){
            data_type = data.substring(8,10);
        }
        return data_type;
    }


    /**
     * Maps a type code to the hex reply frame and returns its bytes. Each fixed reply follows the
     * checksum rule: FF+FE+00+06+FD is 0x300, so "FFFE0006FD00" ends in 00. An unknown type leaves
     * the reply empty, and that empty string is still stored and passed to HexUtil. A null type
     * makes the switch throw.
     */
    public static byte[] funReplyInfo(String data_type){
        String str_phone_number = "";
        StringBuilder str_reply = new StringBuilder();
        String reply = "";
        int sum = 0;
        switch(data_type){
            case "FD":
                reply = "FFFE0006FD00";
                break;
            case "FB":
                reply = "FFFE0006FBFE";
                break;
            // Sends the user id as the payload under command byte FE; returns null when the id is
            // blank. The "FF" case below is the same apart from its command byte.
            case "FE": {
                str_phone_number = AppManager.getUserId();
                if (StringUtils.isTrimEmpty(str_phone_number)) {
                    return null;
                }
                str_reply.append("FF");
                sum += 255;
                str_reply.append("FE");
                sum += 254;
                // The length counts six fixed bytes (two header, two length, one command, one
                // checksum) plus one byte per id character. For an 11-character id, 17 is "11" in
                // hex, which takes the second branch and becomes "0011".
                String str_length_mobile = Integer.toHexString(6 + str_phone_number.length());//命令内容所占位数
                if(str_length_mobile.length() < 2){
                    str_length_mobile = "000"+Integer.toHexString(6 + str_phone_number.length());
                }else if(str_length_mobile.length() < 3){
                    str_length_mobile = "00"+Integer.toHexString(6 + str_phone_number.length());
                }else if(str_length_mobile.length() < 4){
                    str_length_mobile = "0"+Integer.toHexString(6 + str_phone_number.length());
                }
                str_reply.append(str_length_mobile);
                // The length's two bytes enter the checksum one by one: "0011" adds 0x00 and then
                // 0x11.
                int length_mobile_1 = Integer.parseInt(str_length_mobile.substring(0,2),16);
                sum += length_mobile_1;
                int length_mobile_2 = Integer.parseInt(str_length_mobile.substring(2,4),16);
                sum += length_mobile_2;
                str_reply.append("FE");
                sum += 254;

                for (int i = 0;i < str_phone_number.length();i++){
                    // Each character's str2HexStr result is padded to two hex digits, appended,
                    // and added to the sum as one byte.
                    String temp = StringToByteUtils.str2HexStr(str_phone_number.substring(i,i+1));
                    if(temp.length() == 1){
                        temp = "0"+temp;
                    }
                    str_reply.append(temp);
                    sum += Integer.parseInt(temp,16);
                }
                // Keeps only the last two hex digits, so the checksum is sum mod 256; a sum of
                // 0x3A5 gives "a5", which is uppercased with the rest of the frame below.
                String str_check = Integer.toHexString(sum);//校验位
                if(str_check.length() < 2){
                    str_reply.append("0" + str_check);
                }else {
                    str_reply.append(str_check.substring(str_check.length() - 2,str_check.length()));
                }
                reply = str_reply.toString().toUpperCase();
                break;
            }
            case "FC":
                reply = "FFFE0006FCFF";
                break;
            // Same layout as the "FE" case, but the command byte is FF, so 255 instead of 254 goes
            // into the checksum.
            case "FF": {
                str_phone_number = AppManager.getUserId();
                if (StringUtils.isTrimEmpty(str_phone_number)) {
                    return null;
                }
                str_reply.append("FF");
                sum += 255;
                str_reply.append("FE");
                sum += 254;
                String str_length_mobile = Integer.toHexString(6 + str_phone_number.length());//命令内容所占位数
                if(str_length_mobile.length() < 2){
                    str_length_mobile = "000"+Integer.toHexString(6 + str_phone_number.length());
                }else if(str_length_mobile.length() < 3){
                    str_length_mobile = "00"+Integer.toHexString(6 + str_phone_number.length());
                }else if(str_length_mobile.length() < 4){
                    str_length_mobile = "0"+Integer.toHexString(6 + str_phone_number.length());
                }
                str_reply.append(str_length_mobile);
                int length_mobile_1 = Integer.parseInt(str_length_mobile.substring(0,2),16);
                sum += length_mobile_1;
                int length_mobile_2 = Integer.parseInt(str_length_mobile.substring(2,4),16);
                sum += length_mobile_2;
                str_reply.append("FF");
                sum += 255;

                for (int i = 0;i < str_phone_number.length();i++){
                    String temp = StringToByteUtils.str2HexStr(str_phone_number.substring(i,i+1));
                    if(temp.length() == 1){
                        temp = "0"+temp;
                    }
                    str_reply.append(temp);
                    sum += Integer.parseInt(temp,16);
                }
                String str_check = Integer.toHexString(sum);//校验位
                if(str_check.length() < 2){
                    str_reply.append("0" + str_check);
                }else {
                    str_reply.append(str_check.substring(str_check.length() - 2,str_check.length()));
                }
                reply = str_reply.toString().toUpperCase();
                break;
            }
            case "01":
                reply = "FFEF000600F4";
                break;
            case "02":
                reply = "FFEF000600F4";
                break;
            case "03":
                reply = "FFEF000600F4";
                break;
            case "04":
                reply = "FFEF000600F4";
                break;
            case "05":
                reply = "FFEF000600F4";
                break;
            case "06":
                reply = "FFEF000600F4";
                break;
            // Builds a time frame FF FE 00 0D 07 with the current local time. The length of 13 is
            // six fixed bytes plus seven payload bytes: two for the year and one each for month,
            // day, hour, minute and second.
            case "07"://获取当前时间
                str_reply.append("FF");
                sum += 255;
                str_reply.append("FE");
                sum += 254;
                str_reply.append("00");
                sum += 0;
                str_reply.append("0D");
                sum += 13;
                str_reply.append("07");
                sum += 7;
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                String str_year = "";
                // A year whose hex form has three digits gets a leading zero, so it fills four
                // digits. It is then split into a high byte and a low byte, and both are added to
                // the checksum.
                if(Integer.toHexString(year).length() == 3){
                    str_year = "0"+Integer.toHexString(year);
                }else {
                    str_year = Integer.toHexString(year);
                }
                str_reply.append(str_year);
                int year_1 = Integer.parseInt(str_year.substring(0,2),16);
                sum += year_1;
                int year_2 = Integer.parseInt(str_year.substring(2,4),16);
                sum += year_2;
                int month = 1 + now.get(Calendar.MONTH);//Calendar.MONTH返回值为0~11
                // Each of these fields is below 256, so one zero-padded byte holds it, and its
                // value goes straight into the sum.
                str_reply.append(Integer.toHexString(month).length()==1?"0"+Integer.toHexString(month):Integer.toHexString(month));
                sum += month;
                int day = now.get(Calendar.DAY_OF_MONTH);
                str_reply.append(Integer.toHexString(day).length()==1?"0"+Integer.toHexString(day):Integer.toHexString(day));
                sum += day;
                int hour = now.get(Calendar.HOUR_OF_DAY);
                str_reply.append(Integer.toHexString(hour).length()==1?"0"+Integer.toHexString(hour):Integer.toHexString(hour));
                sum += hour;
                int minute = now.get(Calendar.MINUTE);
                str_reply.append(Integer.toHexString(minute).length()==1?"0"+Integer.toHexString(minute):Integer.toHexString(minute));
                sum += minute;
                int second = now.get(Calendar.SECOND);
                str_reply.append(Integer.toHexString(second).length()==1?"0"+Integer.toHexString(second):Integer.toHexString(second));
                sum += second;
                // Takes the low checksum byte the same way as the phone-number replies.
                String str_check7 = Integer.toHexString(sum);//校验位
                if(str_check7.length() < 2){
                    str_reply.append("0" + str_check7);
                }else {
                    str_reply.append(str_check7.substring(str_check7.length() - 2,str_check7.length()));
                }
                reply = str_reply.toString().toUpperCase();
                break;
            case "08":
                reply = "FFEF000600F4";
                break;
        }
        // The last reply built is kept in preferences under ble_reply_data; the weather path
        // writes the same key.
        DRPApplication.appPreferences.put("ble_reply_data",reply);
        return HexUtil.hexStringToBytes(reply);
    }

    /**
     * 回复健康手表基本信息
     *
     * @param bleDevice 对应的蓝牙设备
     * @param uuid_service
     * @param uuid_write
     * @param data
     */
    public static void doReplyBlueWristBandInfo(BleDevice bleDevice, String uuid_service, String uuid_write, byte[] data) {
        // The write callbacks do nothing, so the caller gets no success or failure result from
        // this write.
        BleManager.getInstance().write(
                bleDevice,
                uuid_service,
                uuid_write,
                data,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                    }
                });
    }

    /**
     * 向手表回复过长的信息
     * @param bleDevice
     * @param uuid_service
     * @param uuid_write
     * @param data
     * @return
     */
    public static boolean doReplyBlueWristBandInfoLongData(BleDevice bleDevice, String uuid_service, String uuid_write, byte[] data){
        // The extra false argument is passed to BleManager's write overload as given. The method
        // returns false at once, before the write ends, so the return value says nothing about the
        // result; only a success callback shows a toast.
        BleManager.getInstance().write(
                bleDevice,
                uuid_service,
                uuid_write,
                data,
                false,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        ToastSimple.show(DRPApplication.getInstance(),"success");
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {

                    }
                });
        return false;
    }

    /**
     * 上传手环数据
     *
     * @param mContext
     * @param idNO
     * @param sbbm  设备编号
     * @param data
     * @param data_type
     */
    public static void doUploadBluetoothEquData(final Context mContext,String idNO, String sbbm, String data, final BleDevice bleDevice,
                                               final String data_type) {
        // Only a result code whose string form is "1" leads to a reply to the band. That reply is
        // built from data_type when the server answers, and is written to the fixed service and
        // write characteristic UUIDs.
        OnSuccessAndFaultListener onSuccessAndFaultListener =
                new OnSuccessAndFaultListener<BaseResultBean>() {

                    @Override
                    public void onSuccess(BaseResultBean result) {
                        if ("1".equals("" + result.code)) {
                            BlueWristBandUtil.doReplyBlueWristBandInfo(bleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e", funReplyInfo(data_type));
                        } else {
                            ToastSimple.show(mContext, R.string.upload_failure);
                        }
                    }
                };
        OnSuccessAndFaultSub onSuccessAndFaultSub =
                new OnSuccessAndFaultSub(onSuccessAndFaultListener,
                        (Context) mContext, false);
        // The upload runs through the subscriber, and onSuccess runs when it has a result.
        // Anything beyond the toast for another code is left to OnSuccessAndFaultSub.
        MonitorDataServiceApi.doUploadBluetoothEquData(onSuccessAndFaultSub, idNO, sbbm, data);
    }

    /**
     * 获取天气信息
     *
     */
    public static void doGetWeatherHex(final Context mContext, final BleDevice bleDevice){
        // Returns silently when neither fine nor coarse location permission has been granted.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context
                .LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;//定位方式
        // GPS is used before the network provider when both are enabled. If neither is, location
        // settings are opened and no weather request or listener is set up.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(i);
            return;
        }
        // A cached fix, if there is one, gives an immediate weather request. Without one, weather
        // is only requested once the listener below gets a location.
        Location location =locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            //不为空，按经纬度获取天气
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            OnSuccessAndFaultListener onSuccessAndFaultListener =
                    new OnSuccessAndFaultListener<BaseResultBean<String>>() {
                        @Override
                        public void onSuccess(BaseResultBean<String> result) {
                            // The server entity is taken as a hex string of a whole frame. It is
                            // uppercased, stored as the last reply and written to the band as
                            // bytes.
                            if ("1".equals("" + result.code)) {
                                byte[] b_data = null;
                                String str_weather = result.entity.toUpperCase();
                                DRPApplication.appPreferences.put("ble_reply_data",str_weather);
                                b_data = HexUtil.hexStringToBytes(str_weather);
                                BlueWristBandUtil.doReplyBlueWristBandInfo(bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e",b_data);
                            } else {
                                ToastSimple.show(mContext,  "获取天气失败");
                            }
                        }
                    };

            OnSuccessAndFaultSub onSuccessAndFaultSub =
                    new OnSuccessAndFaultSub(onSuccessAndFaultListener, (Context) mContext, false);
            MonitorServiceApi.doGetWeatherHex(onSuccessAndFaultSub, Double.toString(longitude), Double.toString(latitude));


        }
        //监视地理位置变化
        if (weatherLocationListener != null) {
            weatherLocationManager.removeUpdates(weatherLocationListener);
        }
        weatherLocationManager = locationManager;
        weatherLocationListener = new LocationListener() {
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }

            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    OnSuccessAndFaultListener onSuccessAndFaultListener =
                            new OnSuccessAndFaultListener<BaseResultBean<String>>() {
                                @Override
                                public void onSuccess(BaseResultBean<String> result) {
                                    if ("1".equals("" + result.code)) {
                                        byte[] b_data = null;
                                        String str_weather = result.entity.toUpperCase();
                                        DRPApplication.appPreferences.put("ble_reply_data",str_weather);
                                        b_data = HexUtil.hexStringToBytes(str_weather);
                                        BlueWristBandUtil.doReplyBlueWristBandInfo(bleDevice,"6e400001-b5a3-f393-e0a9-e50e24dcca9e","6e400002-b5a3-f393-e0a9-e50e24dcca9e",b_data);
                                    } else {
                                        ToastSimple.show(mContext,  "获取天气失败");
                                    }
                                }
                            };

                    OnSuccessAndFaultSub onSuccessAndFaultSub =
                            new OnSuccessAndFaultSub(onSuccessAndFaultListener, (Context) mContext, false);
                    MonitorServiceApi.doGetWeatherHex(onSuccessAndFaultSub, Double.toString(longitude), Double.toString(latitude));
                }
            }
        };
        // Asks for updates no more than once every 9000 ms, and only after a move of at least
        // 100000 metres.
        locationManager.requestLocationUpdates(locationProvider, 9000, 100000, weatherLocationListener);
    }

    /**
     * Appends a line and scrolls so the end stays visible once the text is taller than the view.
     * For example, 20 lines of 40 px give 800; in a 600 px view it scrolls to 200.
     */
    public static void addText(TextView textView, String content) {
        textView.append(content);
        textView.append("\n");
        int offset = textView.getLineCount() * textView.getLineHeight();
        if (offset > textView.getHeight()) {
            textView.scrollTo(0, offset - textView.getHeight());
        }
    }

    /**
     * Returns "0" when no connect-request flag has been stored yet.
     */
    public static String getMyBandWristConnectRequest() {
        String isConnect = DRPApplication.appPreferences.getString("ble_connect_request",
                "0");
        return isConnect;
    }

    public static void setMyBandWristConnectRequest(String fst) {
        DRPApplication.appPreferences.put("ble_connect_request", fst);
    }

    public static void setMyBandWristMac(String fst) {
        DRPApplication.appPreferences.put("ble_wrist_mac", fst);
    }

    /**
     * Returns the stored MAC in uppercase, or "" if none is stored; a blank value is returned
     * unchanged.
     */
    public static String getMyBandWristMac() {
        String mac = DRPApplication.appPreferences.getString("ble_wrist_mac",
                "");
        if(!StringUtils.isTrimEmpty(mac)){
            mac = mac.toUpperCase();
        }
        return mac;
    }

    public static void setMyBandVersionCode(int fst) {
        DRPApplication.appPreferences.put("ble_version_band", fst);
    }

    /**
     * Both stored version codes read as 0 until a setter has stored one.
     */
    public static int getMyBandVersionCode() {
        int versionCodeBand = DRPApplication.appPreferences.getInt(
                "ble_version_band", 0);
        return versionCodeBand;
    }

    public static void setMyBandHRVersionCode(int fst) {
        DRPApplication.appPreferences.put("ble_version_heart_rate", fst);
    }

    public static int getMyBandHRVersionCode() {
        int versionCodeHR = DRPApplication.appPreferences.getInt(
                "ble_version_heart_rate", 0);
        return versionCodeHR;
    }

    public static void setMyBandVersionName(String fst) {
        DRPApplication.appPreferences.put("ble_update_file_name", fst);
    }

    public static String getMyBandVersionName() {
        String fileName = DRPApplication.appPreferences.getString("ble_update_file_name",
                "");
        return fileName;
    }

    /**
     * Defaults to true when nothing is stored; this class has no matching setter.
     */
    public static boolean getAutoConnect() {
        boolean auto_connect = DRPApplication.appPreferences.getBoolean("ble_auto_connect", true);
        return auto_connect;
    }

    /**
     * Compares the length field, in bytes, with the string's hex-character count divided by two.
     * For "FFFE0006FD00", 0x0006 is 6 and 12/2 is 6, so it is whole. A headed string shorter than
     * eight characters makes substring throw.
     */
    public static boolean funIsWholeData(String data) {
        boolean flag_whole = false;
        if (data.startsWith("FFFE") || data.startsWith("FFEF")) {
            int length_whole = Integer.parseInt(data.substring(4, 8), 16);
            int length_current = data.length() / 2;
            if (length_whole == length_current) {
                flag_whole = true;
            }
        }
        return flag_whole;
    }

    /**
     * 拼接全部数据
     * @param data
     * @return
     */
    public static String funWholeData(String data){
        // Fragments build up in DRPApplication.receive_ble_data. A piece without a header is kept
        // only when the buffer already holds data; otherwise it is dropped and "" is returned. The
        // buffer is cleared only when the joined string is exactly one whole frame, which is then
        // returned. Otherwise "" is returned and the joined data is kept. A piece with a header
        // starts a new buffer.
        String str_whole = "";
        // For example, a buffer of "FFFE0011FE" (5 of 17 bytes) grows with each headerless piece
        // until it holds 34 hex characters. A join that runs past the declared length never
        // matches, so it stays in the buffer until a headed piece replaces it.
        if(!StringUtils.isTrimEmpty(DRPApplication.receive_ble_data)||(data.startsWith("FFFE") || data.startsWith("FFEF"))){
            data = (data.startsWith("FFFE") || data.startsWith("FFEF")) ? data : DRPApplication.receive_ble_data + data;
            if(funIsWholeData(data)){
                DRPApplication.receive_ble_data = "";
                str_whole = data;
            }else {
                DRPApplication.receive_ble_data = data;
                str_whole = "";
            }
        }else {
            str_whole = "";
        }
        return str_whole;
    }

    /**
     * Adds every hex byte before the last one and compares the low byte of the sum with the last
     * two characters. "FFFE0006FD00" sums to 0x300, giving "00", so it passes. The sum is
     * uppercased, so the last byte must be in uppercase hex to match. Input shorter than two
     * characters makes substring throw, and a body of odd length drops its final character.
     */
    public static boolean funCheckBit(String data){
        boolean flag_check = false;
        String str_check_bit = data.substring(data.length()-2,data.length());
        String str_check_data = data.substring(0,data.length()-2);
        int sum_check_bit = 0;
        for (int i = 0;i < str_check_data.length()/2;i++){
            sum_check_bit += Integer.parseInt(str_check_data.substring(i*2,i*2+2),16);
        }
        String str_check = Integer.toHexString(sum_check_bit).toUpperCase();
        String str_check_bit1 = "";
        if(str_check.length() < 2){
            str_check_bit1 = "0" + str_check;
        }else {
            str_check_bit1 = str_check.substring(str_check.length()-2,str_check.length());
        }
        if(str_check_bit.equals(str_check_bit1)){
            flag_check = true;
        }
        return flag_check;
    }
}
