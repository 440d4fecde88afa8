/*
 * Holds the state of one drawing pen: its colour, thickness, press and move points, and the
 * drawing area sizes for student and teacher. It can be passed through an Android Parcel. The
 * setters change the existing Point objects in place instead of replacing them. writeToParcel and
 * the Parcel constructor must list the fields in the same order, because a Parcel is read back by
 * position.
 */
package com.elbelix.etthree.etmedia.entities;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 画笔类
 * <p> color:画笔的颜色, thickness:画笔的粗细 </p>
 * <p> start:按下点, end:移动点 </p>
 * <p> student:学生板绘尺寸, teacher:老师板绘尺寸 </p>
 */
public class DrawPen implements Parcelable {
    /**
     * Stored as an Android colour int, so alpha, red, green and blue are packed into one value.
     */
    private int color;
    private int thickness;
    private Point start;
    private Point end;
    private Point student;
    private Point teacher;

    /**
     * Starts as a red pen of thickness 3, with all four points at (0, 0). Because each Point is
     * created here, the setters can call set on it without a null check.
     */
    public DrawPen() {
        color = Color.RED;
        thickness = 3;
        start = new Point(0, 0);
        end = new Point(0, 0);
        student = new Point(0, 0);
        teacher = new Point(0, 0);
    }

    /**
     * Reads color, thickness, start, end, student and teacher. This must stay in step with
     * writeToParcel, or the values end up in the wrong fields.
     */
    protected DrawPen(Parcel in) {
        color = in.readInt();
        thickness = in.readInt();
        start = in.readParcelable(Point.class.getClassLoader());
        end = in.readParcelable(Point.class.getClassLoader());
        student = in.readParcelable(Point.class.getClassLoader());
        teacher = in.readParcelable(Point.class.getClassLoader());
    }

    /**
     * Description: 设置颜色
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Description: 设置画笔尺寸
     */
    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    /**
     * Description: 设置起点
     */
    public void setStart(int x, int y) {
        // Updates the shared Point in place, so a Point returned earlier by getStart shows the new
        // coordinates too.
        start.set(x, y);
    }

    /**
     * Description: 设置终点
     */
    public void setEnd(int x, int y) {
        end.set(x, y);
    }

    /**
     * Description: 设置学生板绘尺寸
     */
    public void setStudent(int x, int y) {
        student.set(x, y);
    }

    /**
     * Description: 设置老师板绘尺寸
     */
    public void setTeacher(int x, int y) {
        teacher.set(x, y);
    }

    /**
     * Description: 获取画笔颜色
     *
     * @return 0xAARRGGBB
     */
    public int getColor() {
        return color;
    }

    /**
     * Description: 获取画笔尺寸
     */
    public int getThickness() {
        return thickness;
    }

    public Point getStart() {
        // Returns the pen's own Point, not a copy. A change made by the caller changes this pen.
        return start;
    }

    public Point getEnd() {
        return end;
    }

    public Point getStudent() {
        return student;
    }

    public Point getTeacher() {
        return teacher;
    }

    /**
     * Lets Android rebuild DrawPen objects and arrays from a Parcel. Each object is built through
     * the Parcel constructor.
     */
    public static final Creator<DrawPen> CREATOR = new Creator<DrawPen>() {
        @Override
        public DrawPen createFromParcel(Parcel in) {
            return new DrawPen(in);
        }

        @Override
        public DrawPen[] newArray(int size) {
            return new DrawPen[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeInt(thickness);
        // Each point is written as a nested Parcelable, so the reader must use readParcelable with
        // Point's class loader, as the Parcel constructor does.
        dest.writeParcelable(start, flags);
        dest.writeParcelable(end, flags);
        dest.writeParcelable(student, flags);
        dest.writeParcelable(teacher, flags);
    }
}
