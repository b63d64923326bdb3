// Stand-in for the kyle calendarprovider library (not served): an event row of the platform calendar.
package com.kyle.calendarprovider.calendar;

public class CalendarEvent {
    private long id;
    private final String title;
    private final String description;
    private final String eventLocation;
    private final long start;
    private final long end;
    private final int advanceTime;
    private final String rRule;

    public CalendarEvent(String title, String description, String eventLocation, long start, long end, int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public String getTitle() { return title; }

    /** the callers' match key */
    public String getDescription() { return description; }

    /** the callers' note text */
    public String getEventLocation() { return eventLocation; }

    /** in ms */
    public long getStart() { return start; }

    /** the event's id in the calendar */
    public long getId() { return id; }

    long end() { return end; }

    int advance() { return advanceTime; }

    String rule() { return rRule; }

    void setId(long id) { this.id = id; }
}
