/*
 * Holds a server Date and three Long timing values and carries them across Android Parcel
 * boundaries. writeToParcel and the Parcel constructor use one fixed order: the Date first, as
 * epoch milliseconds, then the three Longs. CREATOR is the hook the framework calls to rebuild an
 * instance from that stream.
 */
package cn.galvedex.exam.model.server.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ServerTimeVO implements Parcelable {

    //当前服务器时间
    private Date currentTime;
    //试卷缓存时间
    private Long cachePaperTime;
    //正在考试时提交试卷延时时间
    private Long delaySubmitTime;
    //	正在考试时时间倒计时
    private Long examCountDown;

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }

    public Long getCachePaperTime() {
        return cachePaperTime;
    }

    public void setCachePaperTime(Long cachePaperTime) {
        this.cachePaperTime = cachePaperTime;
    }

    public Long getDelaySubmitTime() {
        return delaySubmitTime;
    }

    public void setDelaySubmitTime(Long delaySubmitTime) {
        this.delaySubmitTime = delaySubmitTime;
    }

    public Long getExamCountDown() {
        return examCountDown;
    }

    public void setExamCountDown(Long examCountDown) {
        this.examCountDown = examCountDown;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry null, so a missing Date is written as -1 and the Parcel
        // constructor turns -1 back into null.
        dest.writeLong(this.currentTime != null ? this.currentTime.getTime() : -1);
        // writeValue writes a type tag ahead of the value, so a null Long comes back as null
        // instead of failing to unbox.
        dest.writeValue(this.cachePaperTime);
        dest.writeValue(this.delaySubmitTime);
        dest.writeValue(this.examCountDown);
    }

    public ServerTimeVO() {
    }

    /**
     * Reads must follow the exact order of writeToParcel; any other order would hand each value to
     * the wrong field.
     */
    protected ServerTimeVO(Parcel in) {
        long tmpCurrentTime = in.readLong();
        this.currentTime = tmpCurrentTime == -1 ? null : new Date(tmpCurrentTime);
        this.cachePaperTime = (Long) in.readValue(Long.class.getClassLoader());
        this.delaySubmitTime = (Long) in.readValue(Long.class.getClassLoader());
        this.examCountDown = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<ServerTimeVO> CREATOR = new Creator<ServerTimeVO>() {
        @Override
        public ServerTimeVO createFromParcel(Parcel source) {
            return new ServerTimeVO(source);
        }

        @Override
        public ServerTimeVO[] newArray(int size) {
            return new ServerTimeVO[size];
        }
    };
}
