/*
 * Plain holder pairing a course name with a serial string; both can be changed after construction.
 * `Adapter` takes these two values as separate parallel lists rather than as `model` objects.
 */
package com.jalmerio.class11biologyncertbook;

public class model {
    private String courseName;
    private String serial;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public model(String courseName , String serial){
        this.courseName= courseName ;
        this.serial = serial ;
    }
}
