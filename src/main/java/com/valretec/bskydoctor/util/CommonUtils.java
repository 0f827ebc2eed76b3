/*
 * Static helpers for an Android app: unit conversion between dp, px and scaled sizes; masking of
 * ID-card and phone strings; comma joining of arrays, lists and bean fields; "yyyy-MM-dd" date
 * strings; screen measurements; tab margins set by reflection; bitmap rotation; window alpha; and
 * a network check that shows a toast. The helpers hold no state and can be called in any order.
 * The only shared state is a lazily created singleton that carries a page index and a total row
 * count. Any screen that calls getInstance reads and writes the same pair of values.
 */
package com.valretec.bskydoctor.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valretec.bskydoctor.main.workplatform.casign.bean.ConFamilyMemberVo;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignFormReVo;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 公共工具类
 */
public class CommonUtils {

    /**
     * Created on the first getInstance call and returned to every later caller, so pageIndex and
     * pageCount are one shared pair for the whole process.
     */
    private static CommonUtils ins;

    /**
     * Both paging fields start at 0 until a caller sets them.
     */
    private int pageIndex;//页码
    private int pageCount;//数据总条数

    /**
     * Lazy creation: nothing is allocated until the first call, and every later call returns the
     * same object.
     */
    public static CommonUtils getInstance(){
        if (ins == null){
            ins = new CommonUtils();
        }
        return ins;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * 获取当前进程名称，未取到时每隔100毫秒重试
     */
    public static final String getProcessName(Context context) {
        // Each pass of the loop re-queries the running processes and looks for the entry whose pid
        // equals this process's pid. The method does not return until that entry has a non-empty
        // name, so it can block the calling thread.
        ActivityManager nActivityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
        String name = null;
        do {
            runningAppProcesses = nActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                if (runningAppProcess.pid == android.os.Process.myPid()) {
                    name = runningAppProcess.processName;
                    // This break leaves only the for loop; the emptiness check below decides
                    // whether the outer do-while ends.
                    break;
                }
            }
            if (!TextUtils.isEmpty(name)) {
                break;
            } else {
                // An interrupt is printed and swallowed, and the loop keeps retrying.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } while (true);
        return name;
    }

    /**
     * dp 转 px
     * @param context 上下文参数
     * @param dpValue 值
     * @return 像素值
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, at density 1.5,
        // 3dp gives 4.5 + 0.5 = 5px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp
     * @param context 上下文
     * @param pxValue 值
     * @return dp值
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density and rounds. For example, 45px at density 3.0 gives 15 + 0.5, which
        // truncates to 15dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * SP 值转换：乘以 scaledDensity
     * @param context 上下文
     * @param pxValue 值
     * @return 转换后的值
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Multiplies by the font scale rather than dividing. For example, 10 at scaledDensity 2.0
        // gives 20.5, which casts to 20.
        return (int) (pxValue * fontScale + 0.5f);
    }



    /**
     * 身份证、手机号码 处理方式
     * @param input  需要处理的内容
     * @return  处理后的内容
     */
    public static String maskSensitiveText(String input){
        // Null, empty and any length other than 18, 15 or 11 all return this default text.
        String output = "不详";
        //身份证 18位 15位
        if (!TextUtils.isEmpty(input) && (input.length() == 18 || input.length() == 15)){
            // The first 3 and last 4 characters are kept, with a fixed run of 11 stars between
            // them. "123456789012345678" becomes "123***********5678", and a 15-character input
            // also comes out 18 characters long.
            String first =  input.substring(0,3);
            String last =   input.substring(input.length()-4);

            output = first+"***********"+last;
        }else if (!TextUtils.isEmpty(input) && input.length() == 11){
            // An 11-character input keeps its first 3 and last 4 characters around 4 stars, so the
            // output is also 11 characters long.
            String first = input.substring(0,3);
            String last =  input.substring(input.length()-4);

            output = first+"****"+last;
        }
        return  output;
    }

    /**
     * 是否都是数字
     */
    public static boolean isAllDigits(String str) {
        // Scans from the last character to the first. An empty string returns true, and
        // Character.isDigit also accepts non-ASCII digits.
        int len = str.length();
        while (--len >= 0) {
            if (!Character.isDigit(str.charAt(len))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否都是小写字母
     */
    public static boolean isAllLowerCase(String str) {
        // An empty string returns true. Digits, spaces and uppercase letters each make it false.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isLowerCase(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取版本号
     *
     * @param context 上下文参数
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // versionName is the value declared in the app manifest. An empty string is returned
            // only when the package lookup fails.
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 以一个值为底的对数 例如 8的底数是2 则它的对数就是3
     * @param value  值
     * @param base   底数
     * @return   对数
     */
    public static  double logBase(double value,double base){
        // Uses the change-of-base rule ln(value)/ln(base). For example, logBase(8, 2) =
        // 2.079/0.693 = 3.
        return Math.log(value)/Math.log(base);
    }


    /**
     * 获取屏幕尺寸大小（英寸）
     */
    public static float getScreenInches(Context context){
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(point);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Diagonal in inches from per-axis pixels over dpi. For example, 1080x1920 at 480 dpi
        // gives 2.25 and 4 inches, and sqrt(5.06 + 16) ≈ 4.59.
        return (float) Math.sqrt(Math.pow(point.x/displayMetrics.xdpi, 2) + Math.pow(point.y/displayMetrics.ydpi, 2));
    }

    /**
     * 是否是大屏幕
     */
    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits of screenLayout. Both LARGE and XLARGE return true; SMALL and
        // NORMAL return false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 通过反射设置TabLayout中各Tab的左右边距
     * @param tabLayout 层
     * @param leftDip   左边
     * @param rightDip  右边
     */
    public static void setTabIndicatorPadding(final TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // The tabs are children of the LinearLayout held in the private field "mTabStrip",
            // which is read here by name through reflection.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts the dip margins with the system display metrics rather than the TabLayout's own
        // context.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab's layout params are replaced with width 0 and weight 1, so the tabs share
            // the strip width equally. Only the left and right margins separate them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 旋转bitmap，旋转后回收原图
     * @param source 需要转换的bitmap
     * @param angle 角度
     * @return 旋转后的bitmap
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        // Angle 0 or a null source returns the argument itself, and in that case the input is not
        // recycled.
        if (angle == 0 || source == null){
            return source;
        }
        Matrix m = new Matrix();
        // Rotates about the bitmap's centre. createBitmap with filter=true smooths the result, and
        // for 90 or 270 degrees the width and height come out swapped.
        m.setRotate(angle,source.getWidth()/2,source.getHeight()/2);
        Bitmap bmp = Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), m, true);
        if (source != null) {
            // The source is recycled, so callers must use only the returned bitmap afterwards.
            source.recycle();
        }
        return  bmp;
    }

    public static void setWindowAlpha(float bgAlpha, Context context) {
        if (context != null) {
            // The context is cast to Activity. The alpha is set on the Activity's window
            // attributes, where 1 is opaque and smaller values dim the whole window.
            Activity activity = (Activity) context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = bgAlpha;
            activity.getWindow().setAttributes(params);
        } else {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = bgAlpha;
            activity.getWindow().setAttributes(params);
        }

    }

    /**
     * 连接数组
     */
    public static String joinArray(String[] array){
        // Each element is trimmed and followed by a comma, then the final comma is cut off. For
        // example, {" a", "b "} becomes "a,b".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            sb.append(array[i].trim() + ",");
        }
        String str = sb.toString().substring(0,sb.length()-1);
        return str;
    }

    /**
     * 连接集合
     */
    public static String joinList(List<String> list){
        // Same joining rule as joinArray, applied in list order. For example, ["x ", " y"] becomes
        // "x,y".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).trim() + ",");
        }
        String str = sb.toString().substring(0,sb.length()-1);
        return str;
    }

    /**
     * 连接家庭成员身份证号
     */
    public static String joinCardIds(List<ConFamilyMemberVo> list){
        // With no non-null card ID the buffer is empty and an empty string is returned.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            //如果身份证号为空的不给它连接
            if (list.get(i).getCardID() != null){
                sb.append(list.get(i).getCardID().trim() + ",");
            }
        }
        String str = sb.length() > 0 ? sb.toString().substring(0,sb.length()-1) : "";
        return str;
    }

    /**
     * 连接签约单id
     */
    public static String joinSignIds(List<SignFormReVo> list){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // Every bean's sign id is trimmed and joined in list order, with the last comma
            // removed.
            sb.append(list.get(i).getSignId().trim() + ",");
        }
        String str = sb.toString().substring(0,sb.length()-1);
        return str;
    }

    /** 获取当前日期
     * @return 以"yyyy-MM-dd"的形式返回系统的当前日期
     */
    public static String getToday() {
        Date curDate = new Date();
        // A new formatter is built on each call, using the default time zone and locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String str = df.format(curDate);
        return str;
    }

    /** 获取当前日期向后加一年的时间
     * @return 以"yyyy-MM-dd"的形式返回一年后的日期
     */
    public static String getNextYearDate() {
        Calendar calendar = Calendar.getInstance();
        // Only the year field changes. On 29 February the lenient Calendar rolls the date to 1
        // March of the next year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(calendar.getTime());
        return str;
    }

    /***
     * 把String类型的日期转成java.util.Date类型的时间
     * @return java.util.Date
     * @throws ParseException
     */
    public static Date parseDate(String str) throws ParseException {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        // Parses from the start of the string and ignores trailing text, so "2024-01-05abc" parses
        // as 5 January. Lenient parsing also rolls "2024-13-01" into the next year. Text that does
        // not start with a date throws ParseException.
        return sdf.parse(str);
    }

    /**
     * 检查网络连接
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // Looks up the mobile network and the Wi-Fi network separately. Neither being connected
        // shows a toast and returns false.
        NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Reports connected when both network infos are null. A missing one counts as disconnected,
        // such as on a device without a mobile radio.
        if (gprs != null || wifi != null){
            if ((gprs == null || !gprs.isConnected()) && (wifi == null || !wifi.isConnected())){
                Toast.makeText(context, "网络连接故障，请检查网络设置", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
}
