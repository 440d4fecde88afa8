/*
 * Collects device, storage and network facts into strings, and relays UI events by posting values
 * into SingleLiveEvent fields that the UI observes through the public getters. Most private ET_
 * methods wrap their arguments, sometimes into a bean, and call postValue, which may be called
 * from any thread and delivers on the main thread. Time values are formatted here by secToTime and
 * unitFormat before posting, so observers receive ready-made text. The class time visibility, bell
 * visibility and bell playing events use postValue only for their first update and
 * Objects.setValue after that, tracked by per-event boolean flags. Replacing an event through a
 * setter detaches observers registered on the old instance.
 */
package com.elbelix.etthree.etmedia;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.elbelix.etthree.bean.vm.AVDelay;
import com.elbelix.etthree.bean.vm.CountDownBean;
import com.elbelix.etthree.bean.vm.CourseTimeBean;
import com.elbelix.etthree.bean.vm.RecordProgressBean;
import com.elbelix.etthree.bean.vm.VideoSampleParam;
import com.elbelix.etthree.etmedia.fragment.EtMediajni;
import com.galdetec.welvitra.utils.DeviceUtil;
import com.galdetec.welvitra.utils.FileUtil;
import com.elbelix.etthree.utils.NetworkUtil;
import com.elbelix.etthree.utils.Objects;
import com.galdetec.welvitra.utils.PackageUtil;
import com.elbelix.etthree.utils.StorageUtil;
import com.elbelix.etthree.utils.ZipUtils;

import io.reactivex.FlowableEmitter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.locks.ReentrantLock;

public class EtViewModle extends AndroidViewModel {

    private FlowableEmitter<String> mEmitter;

    private SingleLiveEvent<Boolean> isPenOn = new SingleLiveEvent<>();

    /**
     * 当前选择的摄像头
     */
    private SingleLiveEvent<Integer> currentCameraFacing = new SingleLiveEvent<>();
    /**
     * 摄像头选择请求event
     */
    private SingleLiveEvent<Integer> currentCameraFacingData = new SingleLiveEvent<>();

    /**
     * 弹窗通知
     */
    private SingleLiveEvent<Boolean> messageData = new SingleLiveEvent<>();
    /**
     * 创建视图完毕
     */
    private SingleLiveEvent<Boolean> createViewDoneData = new SingleLiveEvent<>();
    /**
     * 拉流通知
     */
    private SingleLiveEvent<Object> hasStreamData = new SingleLiveEvent<>();
    /**
     * 拉课通知
     */
    private SingleLiveEvent<Object> hasCourseData = new SingleLiveEvent<>();
    /**
     * 通知打开权限
     */
    private SingleLiveEvent<Integer> cameraPermissionData = new SingleLiveEvent<>();
    /**
     * 把jni的视频相关参数设置进来
     */
    private SingleLiveEvent<VideoSampleParam> videoSampleParamData = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> initCameraHandlerData = new SingleLiveEvent<>();

    private SingleLiveEvent<Integer> courseIdData = new SingleLiveEvent<>();

    private SingleLiveEvent<AVDelay> avDelayData = new SingleLiveEvent<>();

    private SingleLiveEvent<Long> courseBeanData = new SingleLiveEvent<>();

    private SingleLiveEvent<String> logNameData = new SingleLiveEvent<>();

    private SingleLiveEvent<String> connectStatusData = new SingleLiveEvent<>();

    private SingleLiveEvent<String> warningData = new SingleLiveEvent<>();

    private SingleLiveEvent<ClassButton> showBeginClassingData = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> enableBeginClassingButtonData = new SingleLiveEvent<>();


    private SingleLiveEvent<Integer> pageType = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> switchPageEnableState = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> jumpEditEnableState = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> jumpEditVisibleState = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> clearJumpEdit = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> drawPenEnableData = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> drawPenEnableDataToPen = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> drawPenVisibleData = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> jumpPageEnableData = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> jumpPageVisibleData = new SingleLiveEvent<>();

    private SingleLiveEvent<String> wordCurPage = new SingleLiveEvent<>();
    private SingleLiveEvent<String> wordTotalPage = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> showMoreTabData = new SingleLiveEvent<>();
    private SingleLiveEvent<String> displayMoreInfo = new SingleLiveEvent<>();
    private SingleLiveEvent<String> pageInfo = new SingleLiveEvent<>();


    private SingleLiveEvent<CourseTimeBean> classTimeData = new SingleLiveEvent<>();
    private SingleLiveEvent<CountDownBean> countDownData = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> showCountDownTextData = new SingleLiveEvent<>();
    /**
     * Cleared by the first ET_DisplayClassTime call and never set back, so only that call goes
     * through postValue.
     */
    private boolean firstShowCountDownTextData = true;//首次显示与中途显示是不同的环境

    private SingleLiveEvent<Boolean> showRingData = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> ringData = new SingleLiveEvent<>();

    private boolean isFirst = true;

    private SingleLiveEvent<Boolean> ringOpenData = new SingleLiveEvent<>();

    /**
     * Same first-call switch as firstShowCountDownTextData, used by ET_DisplayClassBell;
     * firstRingData does the same for ET_PlayClassBell.
     */
    private boolean firstShowRingData = true;
    private boolean firstRingData = true;

    private SingleLiveEvent<Integer> loginStatusData = new SingleLiveEvent<>();

    private SingleLiveEvent<RecordProgressBean> recordProgressData = new SingleLiveEvent<>();

    private SingleLiveEvent<Integer> optPictureData = new SingleLiveEvent<>();

    private SingleLiveEvent<Boolean> showSelfTestWindow = new SingleLiveEvent<>();

    /**
     * Pairs the enable flag with the class id so an observer of showBeginClassingData receives
     * both as one value; the fields are package-private and read directly.
     */
    class ClassButton {
        boolean enable;
        int classId;

        public ClassButton(boolean enable, int classId) {
            this.enable = enable;
            this.classId = classId;
        }
    }

    public EtViewModle(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取主机名称, 返回厂商_机器型号
     * @return 主机名称
     */
    public String ET_GetHostName() {
        // Joins manufacturer and model with an underscore, so the two values become one token such
        // as Maker_Model.
        return DeviceUtil.getManufacturer() + "_" + DeviceUtil.getModel();
    }

    /**
     * 获取APP版本
     * @return 版本号
     */
    public String ET_GetAppVersion() {
        return PackageUtil.getVersionName(getApplication());
    }

    /**
     * 获取系统版本
     * @return 系统版本
     */
    public String ET_GetSystemVersion() {
        return String.valueOf(android.os.Build.VERSION.RELEASE);
    }

    /**
     * 解压文件
     * @param zipPath 文件地址
     * @param destPath 存放地址
     */
    private void ET_UnZip(String zipPath, String destPath) {
        // Any failure from ZipUtils is printed and swallowed, so the caller gets no signal that
        // extraction failed or stopped part way.
        try {
            ZipUtils.UnZipFolder(zipPath, destPath);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩文件
     * @param zipPath 文件地址
     * @param destPath 存放地址
     */
    private void ET_CreateZip(String zipPath, String destPath) {
        // destPath is handed to ZipUtils.ZipFolder as the first argument and zipPath as the
        // second; failures are printed and swallowed as in ET_UnZip.
        try {
            ZipUtils.ZipFolder(destPath, zipPath);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取终端设备信息
     * @return 终端设备信息
     */
    private String[] ET_GetTerminalDeviceInfo() {
        // Fixed six-slot array in this order: maker and model, Android release, CPU, app memory,
        // remaining disk in MB, CPU ABI. The empty-string concatenations turn the CPU and memory
        // values into text, and a null becomes the text null.
        String str[] = new String[6];
        str[0] = DeviceUtil.getManufacturer() + " " + DeviceUtil.getModel();
        str[1] = "Android " + android.os.Build.VERSION.RELEASE;
        str[2] = "" + DeviceUtil.getCPU();
        str[3] = "" + StorageUtil.getAppMemory();
        str[4] = "剩余空间:" + GetDiskRemain() + "M";
        str[5] = "CPU_ABI=" + android.os.Build.CPU_ABI;
        return str;
    }

    /**
     * 获取系统可用存储空间
     * @return 可用空间MB
     */
    private int GetDiskRemain() {
        return StorageUtil.getSDAvailableSize();
    }

    /**
     * 创建文件夹
     * @param path 文件夹路径
     * @return true创建成功，已存在则返回false
     */
    private boolean mkdirs(String path) {
        // Returns false both when the path already exists and when File.mkdirs fails, so false
        // does not prove the folder is there; an existing plain file at the path also yields false
        // without any folder being made.
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return false;
    }

    /**
     * 获取网络信息
     * @return 网络信息
     */
    private String ET_GetCommInfo() {
        return ("当前网络为:" + NetworkUtil.getAPNTypeStr(getApplication()));
    }

    /**
     * 获取设备信息
     * @return 设备信息
     */
    private String ET_GetDeviceInfo() {
        try {
            // On any exception the method returns the text error instead of propagating it, so
            // callers cannot tell a failure from device info by type alone.
            return DeviceUtil.getDeviceInfo(getApplication());
        }catch (Exception e){
            e.printStackTrace();
        }
        return "error";
    }

    /**
     * 获取安装路径
     * @return 安装路径
     */
    private String ET_GetInstallPath() {
        return StorageUtil.getEtOneResourcePath(getApplication(), "etone");
    }

    /**
     * 建立线程锁
     * @return  ReentrantLock
     */
    private ReentrantLock ET_CreateMutex() {
        // Each call returns a new lock shared with nothing else; callers must keep the returned
        // instance to lock and unlock the same mutex.
        return new ReentrantLock();
    }

    public SingleLiveEvent<Boolean> getMessageData() {
        return messageData;
    }

    private void initJniParam(int mWidth, int mHeight, int mFps, int usr, int callback) {
        // Packs the capture size, frame rate and the two int values into one VideoSampleParam, so
        // the observer of videoSampleParamData receives them together.
        VideoSampleParam param = new VideoSampleParam();
        param.setmWidth(mWidth);
        param.setmHeight(mHeight);
        param.setmFps(mFps);
        param.setUsr(usr);
        param.setVideoCaptureCallback(callback);
        videoSampleParamData.postValue(param);
    }


    private void initCameraHandler() {
        // Carries no data beyond the posted true, which only signals that the camera handler
        // should be set up.
        initCameraHandlerData.postValue(true);
    }


    private void ET_ShowBeginClassing(boolean enable, int classId) {
        // The log line is written before the post, so it appears even when no observer is attached
        // yet.
        EtMediajni.getInstance().EtLog("ET_ShowBeginClassing classId= " + classId + ",enable = " + enable);
        ClassButton button = new ClassButton(enable, classId);
        showBeginClassingData.postValue(button);
    }

    private void ET_EnableBeginClassingButton(boolean enable) {
        enableBeginClassingButtonData.postValue(enable);
    }

    /**
     * 通知我有新课程
     *
     * @param id
     */
    private void ET_NotifyNewCourse(long id) {
        courseBeanData.postValue(id);
        // courseBeanData receives every id, including -1, while hasCourseData fires only for other
        // ids; for example 42 posts to both, and -1 posts only to courseBeanData.
        if (id != -1) {
            hasCourseData.postValue(id);
        }
    }
    /**
     * 清空所有录制结果
     */
    private void ET_RemoveAllRecord() {
        // Deletes the record folder under the same etone resource path that ET_GetInstallPath
        // returns.
        String record = StorageUtil.getEtOneResourcePath(getApplication(), "etone") + "/record";
        FileUtil.delete(record);
    }

    public void setHasCourseData() {
        // Posts the Integer 0 to the same event that ET_NotifyNewCourse feeds with Long ids, so
        // observers of hasCourseData must accept either boxed type.
        hasCourseData.postValue(0);
    }

    private void ET_ViewCourseID(int courseID) {
        courseIdData.postValue(courseID);
    }
    /**
     * 老师端音视频延时结果
     *
     * @param videoDelay
     * @param audioDelay
     */
    private void ET_ViewAVDelay(int videoDelay, int audioDelay) {
        // Bundles both delays into one AVDelay so an observer never sees a video delay paired with
        // a stale audio delay.
        avDelayData.postValue(new AVDelay(videoDelay, audioDelay));
    }

    private void ET_ViewLogcatName(String name) {
        logNameData.postValue(name);
    }

    /**
     * 更改连接信息
     */
    private void ET_ViewConnectStatus(byte[] byteDatas) {
        String connectStatus = null;
        try {
            // Decodes the bytes as UTF-8 before posting; only the encoding exception is caught, so
            // a null array throws out of this method.
            connectStatus = new String(byteDatas, "utf-8");
            connectStatusData.postValue(connectStatus);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * jni数据回调到这边应用
     *
     * @param byteDatas
     */
    private void ET_ViewWarnning(byte[] byteDatas) {
        String warnning = null;

        try {
            // Same UTF-8 decoding as ET_ViewConnectStatus; a null array likewise throws out of
            // this method.
            warnning = new String(byteDatas, "utf-8");
            warningData.postValue(warnning);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /***
     * UI方面
     */
    private void ET_DisplayExhibitPage(int type) {
        pageType.postValue(type);
    }

    private void ET_SwitchPageEnable(boolean enable) {
        switchPageEnableState.postValue(enable);
    }

    private void ET_JumpEditEnable(boolean enable) {
        jumpEditEnableState.postValue(enable);
    }

    private void ET_JumpEditVisible(boolean visible) {
        jumpEditVisibleState.postValue(visible);
    }

    private void ET_ClearJumpEdit() {
        clearJumpEdit.postValue(true);
    }

    private void ET_EnableDrawPen(boolean enable) {
        drawPenEnableData.postValue(enable);
    }

    private void ET_VisibleDrawPen(boolean visible) {
        drawPenVisibleData.postValue(visible);
        // The same flag goes to both events, so hiding the pen also posts false to
        // drawPenEnableDataToPen.
        drawPenEnableDataToPen.postValue(visible);
    }

    private void showMoreTab() {
        showMoreTabData.postValue(true);
    }

    private void ET_JumpPageEnable(boolean enable) {
        jumpPageEnableData.postValue(enable);
    }

    private void ET_JumpPageVisible(boolean visible) {
        jumpPageVisibleData.postValue(visible);
    }

    private void ET_DisplayWrongWordPagination(String cur, String number) {
        // Two separate posts; each observer receives its half on its own, with no guarantee they
        // are handled together.
        wordCurPage.postValue(cur);
        wordTotalPage.postValue(number);
    }

    /**
     * 显示更多信息
     *
     * @param more
     */
    private void ET_DisplayMoreInfo(String more) {
        displayMoreInfo.postValue(more);
    }

    /**
     * 显示页码
     *
     * @param cur
     * @param total
     */
    public void ET_DisplayPageIndex(String cur, String total) {

        // An empty or null current page posts nothing, leaving the last page text in place;
        // otherwise cur "3" and total "10" post "3/10".
        if(cur == null ||"".equals(cur)) {
            return;
        }
        String pageIndex = cur + "/" + total;
        pageInfo.postValue(pageIndex);
    }

    private void ET_ShowSelfTestWindow(boolean enable) {
        showSelfTestWindow.postValue(enable);
    }

    private void ET_ShowLoginStatus(int code) {
        loginStatusData.postValue(code);
    }

    //转换成时分秒格式，只支持到两位的小时数
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero and negative inputs both give 00:00.
        if (time <= 0) {
            return "00:00";
        } else {
            // Under an hour the result has two fields: 125 gives minute 2 and second 5, so 02:05.
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // From an hour up, 3725 gives minute 62, hour 1, minute 62 % 60 = 2 and second
                // 3725 - 3600 - 120 = 5, so 01:02:05.
                hour = minute / 60;
                // An hour above 99 means at least 360000 seconds, which is clamped to this fixed
                // text instead of printing three hour digits.
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 把日期小时分秒转换成字符串
     */
    private static String unitFormat(int i) {
        String retStr = null;
        // Pads 0 to 9 with a leading zero; 10 and above and negative numbers come back as plain
        // digits, for example 7 becomes 07 and 45 stays 45.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 显示课程时长
     *
     * @param normalTime
     * @param curSecs
     */
    private void ET_DisplayClassTimer(int normalTime, int curSecs) {
        CourseTimeBean courseTimeBean = new CourseTimeBean();
        courseTimeBean.setNormalDuration(normalTime);
        courseTimeBean.setTime(curSecs);
        // The bean carries the raw seconds and the secToTime text side by side, together with the
        // normal duration.
        courseTimeBean.setTimeStr(secToTime(curSecs));
        classTimeData.postValue(courseTimeBean);
    }

    /**
     * 是否展示课钟
     *
     * @param isShow
     */
    public void ET_DisplayClassTime(boolean isShow) {
        // Only the first call uses postValue; every later call goes through Objects.setValue on
        // the same event.
        if (firstShowCountDownTextData) {
            firstShowCountDownTextData = false;
            showCountDownTextData.postValue(isShow);
        } else {
            Objects.setValue(showCountDownTextData, isShow);
        }
    }

    /**
     * 显示上下课倒计时
     *
     * @param isShow
     * @param second
     */
    private void ET_DisplayClassCountdown(boolean isShow, int second) {
        // Always three fields, unlike secToTime, and hours are not capped: 3725 gives hours 1,
        // remainder 125, minutes 2 and seconds 5, so 01:02:05.
        int hours = second / 3600;  //小时数
        int remaider = second - hours * 3600;  //算完小时还剩的秒数
        int minutes = remaider / 60;
        remaider = remaider - minutes * 60;
        String countDownTxt = unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(remaider);
        CountDownBean countDownBean = new CountDownBean();
        countDownBean.setCountDownTxt(countDownTxt);
        countDownBean.setVisible(isShow);
        countDownData.postValue(countDownBean);
    }

    private void ET_DisplayClassBell(boolean isShow) {
        // First call posts the value; later calls use Objects.setValue, following the same pattern
        // as ET_DisplayClassTime.
        if (firstShowRingData) {
            firstShowRingData = false;
            showRingData.postValue(isShow);

        } else {
            Objects.setValue(showRingData, isShow);
        }
    }

    private void ET_PlayClassBell(boolean isPlay) {
        // Same first-call pattern, tracked separately by firstRingData so the bell visibility and
        // bell playing events switch independently.
        if (firstRingData) {
            firstRingData = false;
            ringData.postValue(isPlay);

        } else {
            Objects.setValue(ringData, isPlay);
        }
    }

    private void ET_OpenClassBell(boolean visible) {
        ringOpenData.postValue(visible);
    }

    /**
     * 显示录制进度
     *
     * @param frame
     * @param size
     */
    private void ET_ShowPrograss(int frame, int size) {
        // Frame and size travel together in one RecordProgressBean so the progress observer gets a
        // consistent pair.
        RecordProgressBean progressBean = new RecordProgressBean(frame, size);
        recordProgressData.postValue(progressBean);
    }

    private void ET_ShowOptPicture(int optType) {
        optPictureData.postValue(optType);
    }

    public SingleLiveEvent<AVDelay> getAvDelayData() {
        return avDelayData;
    }

    public SingleLiveEvent<Integer> getCourseIdData() {
        return courseIdData;
    }

    public SingleLiveEvent<String> getPageInfo() {
        return pageInfo;
    }

    /**
     * Replacing the event object leaves observers attached to the old instance without further
     * updates, because later posts go to the new one.
     */
    public void setPageInfo(SingleLiveEvent<String> pageInfo) {
        this.pageInfo = pageInfo;
    }

    public SingleLiveEvent<CourseTimeBean> getClassTimeData() {
        return classTimeData;
    }

    public SingleLiveEvent<CountDownBean> getCountDownData() {
        return countDownData;
    }

    public SingleLiveEvent<Boolean> getShowCountDownTextData() {
        return showCountDownTextData;
    }

    public SingleLiveEvent<Boolean> getShowRingData() {
        return showRingData;
    }

    public SingleLiveEvent<Boolean> getRingData() {
        return ringData;
    }

    public SingleLiveEvent<Boolean> getIsPenOn() {
        return isPenOn;
    }

    /**
     * As with setPageInfo, observers of the previous isPenOn instance stop receiving values.
     */
    public void setIsPenOn(SingleLiveEvent<Boolean> isPenOn) {
        this.isPenOn = isPenOn;
    }

    public SingleLiveEvent<String> getWordCurPage() {
        return wordCurPage;
    }

    /**
     * Observers of the previous wordCurPage instance stop receiving the values
     * ET_DisplayWrongWordPagination posts.
     */
    public void setWordCurPage(SingleLiveEvent<String> wordCurPage) {
        this.wordCurPage = wordCurPage;
    }

    public SingleLiveEvent<String> getWordTotalPage() {
        return wordTotalPage;
    }

    /**
     * Observers of the previous wordTotalPage instance stop receiving the values
     * ET_DisplayWrongWordPagination posts.
     */
    public void setWordTotalPage(SingleLiveEvent<String> wordTotalPage) {
        this.wordTotalPage = wordTotalPage;
    }

    public SingleLiveEvent<Integer> getPageType() {
        return pageType;
    }

    public SingleLiveEvent<Boolean> getSwitchPageEnableState() {
        return switchPageEnableState;
    }

    public SingleLiveEvent<String> getDisplayMoreInfo() {
        return displayMoreInfo;
    }

    public SingleLiveEvent<Boolean> getJumpPageEnableData() {
        return jumpPageEnableData;
    }

    public SingleLiveEvent<Boolean> getJumpPageVisibleData() {
        return jumpPageVisibleData;
    }

    public SingleLiveEvent<Boolean> getJumpEditEnableState() {
        return jumpEditEnableState;
    }

    public SingleLiveEvent<Boolean> getJumpEditVisibleState() {
        return jumpEditVisibleState;
    }

    public SingleLiveEvent<Boolean> getClearJumpEdit() {
        return clearJumpEdit;
    }

    public SingleLiveEvent<Boolean> getDrawPenEnableData() {
        return drawPenEnableData;
    }

    public SingleLiveEvent<Boolean> getDrawPenEnableDataToPen() {
        return drawPenEnableDataToPen;
    }

    public SingleLiveEvent<Boolean> getDrawPenVisibleData() {
        return drawPenVisibleData;
    }

    public SingleLiveEvent<Boolean> getShowMoreTabData() {
        return showMoreTabData;
    }

    public SingleLiveEvent<Boolean> getRingOpenData() {
        return ringOpenData;
    }

    public SingleLiveEvent<VideoSampleParam> getVideoSampleParamData() {
        return videoSampleParamData;
    }

    public SingleLiveEvent<Boolean> getInitCameraHandlerData() {
        return initCameraHandlerData;
    }

    public SingleLiveEvent<Integer> getCameraPermissionData() {
        return cameraPermissionData;
    }

    public SingleLiveEvent<Boolean> getCreateViewDoneData() {
        return createViewDoneData;
    }

    public SingleLiveEvent<Object> getHasStreamData() {
        return hasStreamData;
    }

    public SingleLiveEvent<Object> getHasCourseData() {
        return hasCourseData;
    }

    public SingleLiveEvent<Long> getCourseBeanData() {
        return courseBeanData;
    }

    public SingleLiveEvent<String> getLogNameData() {
        return logNameData;
    }

    public SingleLiveEvent<Integer> getLoginStatusData() {
        return loginStatusData;
    }

    public SingleLiveEvent<String> getConnectStatusData() {
        return connectStatusData;
    }

    public SingleLiveEvent<String> getWarningData() {
        return warningData;
    }

    public SingleLiveEvent<EtViewModle.ClassButton> getShowBeginClassingData() {
        return showBeginClassingData;
    }

    public SingleLiveEvent<Boolean> getEnableBeginClassingButtonData() {
        return enableBeginClassingButtonData;
    }

    public SingleLiveEvent<Integer> getCurrentCameraFacing() {
        return currentCameraFacing;
    }

    public SingleLiveEvent<Integer> getCurrentCameraFacingData() {
        return currentCameraFacingData;
    }

    public SingleLiveEvent<RecordProgressBean> getRecordProgressData() {
        return recordProgressData;
    }

    public SingleLiveEvent<Integer> getOptPictureData() {
        return optPictureData;
    }

    public SingleLiveEvent<Boolean> getShowSelfTestWindow() {
        return showSelfTestWindow;
    }
}
