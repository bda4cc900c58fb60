/*
 * Public-field record linking a user to a resource, with two further strings and a remark.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

public class RecordResource {
    public String userId;
    public String resourceId;
    public String zynrly;
    public String remark;
    public String zynrlyName;
}
