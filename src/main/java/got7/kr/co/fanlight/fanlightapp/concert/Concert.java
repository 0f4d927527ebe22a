/*
 * Plain holder of seven strings with no logic; getters exist for id and name.
 */
package got7.kr.co.fanlight.fanlightapp.concert;

/**
 * One item of the concert XML list that GetConcertDataTask reads.
 */
public class Concert {
    /**
     * All seven start as null, so getId and getName return null for a concert whose setters never
     * ran; nothing trims or checks the values.
     */
    private String id, name, time, description, devicename, seatdataexistence, seatdataexistencedate;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setTime(String time) { this.time = time; }
    public void setDescription(String description) { this.description = description; }
    public void setDevicename(String devicename) { this.devicename = devicename; }
    public void setSeatdataexistence(String seatdataexistence) { this.seatdataexistence = seatdataexistence; }
    public void setSeatdataexistencedate(String seatdataexistencedate) { this.seatdataexistencedate = seatdataexistencedate; }
}
