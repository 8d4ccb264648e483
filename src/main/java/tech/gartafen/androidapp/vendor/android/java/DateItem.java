/*
 * Mutable holder for one calendar day: day, month and year numbers, a month name, a status string
 * and a selected flag.
 */
package tech.gartafen.androidapp.vendor.android.java;

/**
 * One day cell of the calendars: month is 0-based, status the cell's colour name.
 */
public class DateItem {
    public int day;
    public int month;
    public int year;
    public String monthName;
    public String status;
    public boolean selected;
}
