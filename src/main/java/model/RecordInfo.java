/*
 * Holds one record's descriptive, ownership, timing and transfer settings as public mutable
 * fields, each initialized so strings start empty rather than null, numbers at zero and the flag
 * false.
 */
package model;

public final class RecordInfo implements Cloneable {

    public String label = "";
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String ownerName = "";
    public String ownerEmail = "";
    public String category = "";
    public String region = "";
    public String locale = "";
    public int priority = 0;
    public String versionTag = "";
    public long createdAt = 0L;
    public int retryCount = 0;

    /**
     * Starts false, so a newly built record stays disabled until a caller sets it.
     */
    public boolean enabled = false;
    public String sourceUrl = "";
    public String targetUrl = "";
    public String checksum = "";
    public long updatedAt = 0L;
    public int sizeLimit = 0;

}
