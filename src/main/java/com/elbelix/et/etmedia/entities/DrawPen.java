/*
 * Parcelable pen state for drawing: a colour that defaults to red, a thickness that defaults to 3,
 * and four points that start at the origin. The point setters change the existing Point objects in
 * place, and the getters return those same objects, so a caller who edits a returned Point edits
 * the pen. writeToParcel and the Parcel constructor must keep the same field order (colour,
 * thickness, start, end, student, teacher), or the fields are read back shifted.
 */
package com.elbelix.et.etmedia.entities;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class DrawPen implements Parcelable {
    private int color = Color.RED;
    private int thickness = 3;
    private Point start = new Point(0, 0);
    private Point end = new Point(0, 0);
    private Point student = new Point(0, 0);
    private Point teacher = new Point(0, 0);

    public DrawPen() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; the Point class loader lets readParcelable
     * rebuild each Point.
     */
    protected DrawPen(Parcel in) {
        this.color = in.readInt();
        this.thickness = in.readInt();
        this.start = in.readParcelable(Point.class.getClassLoader());
        this.end = in.readParcelable(Point.class.getClassLoader());
        this.student = in.readParcelable(Point.class.getClassLoader());
        this.teacher = in.readParcelable(Point.class.getClassLoader());
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    /**
     * Mutates the shared Point rather than replacing it, so a reference taken from getStart sees
     * the new coordinates.
     */
    public void setStart(int x, int y) {
        this.start.set(x, y);
    }

    public void setEnd(int x, int y) {
        this.end.set(x, y);
    }

    public void setStudent(int x, int y) {
        this.student.set(x, y);
    }

    public void setTeacher(int x, int y) {
        this.teacher.set(x, y);
    }

    public int getColor() {
        return color;
    }

    public int getThickness() {
        return thickness;
    }

    public Point getStart() {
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
        dest.writeInt(this.color);
        dest.writeInt(this.thickness);
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.end, flags);
        dest.writeParcelable(this.student, flags);
        dest.writeParcelable(this.teacher, flags);
    }
}
