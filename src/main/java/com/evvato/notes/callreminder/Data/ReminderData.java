/*
 * Holds one reminder as plain fields with getters and setters, filled from a row of call_reminder
 * or call_reminder_history.
 */
package com.evvato.notes.callreminder.Data;

/**
 * One reminder row (call_reminder, or call_reminder_history with only name, number, date, time,
 * type and id set). dateAndTime is date and time joined, the key Call_Reminder sorts on.
 */
public class ReminderData {
    /**
     * date and time keep the table's text forms (dd-MM-yyyy and HH:mm in AlarmReceiver_old); days
     * holds one '0' or '1' per weekday from Sunday and is read only for repeat type 5.
     */
    private String name, number, date, time, days, dateAndTime;
    /**
     * reminderType 1 is a call and any other value is shown with the SMS icon; repeatreminderType
     * 0 is one-time, 1 to 4 step a day, week, month or year, and 5 steps to marked weekdays.
     */
    private int id, reminderType, repeatreminderType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReminderType() {
        return reminderType;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public int getRepeatreminderType() {
        return repeatreminderType;
    }

    public void setRepeatreminderType(int repeatreminderType) {
        this.repeatreminderType = repeatreminderType;
    }
}
