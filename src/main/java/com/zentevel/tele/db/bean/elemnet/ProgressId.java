/*
 * Key type for Progress built from a project ID, a user ID and an info string; both constructors
 * only forward to AbstractProgressId.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

public class ProgressId extends AbstractProgressId implements Serializable {
    
    /**
     * Field serialVersionUID
     * long
     */
    private static final long serialVersionUID = 2021291685034297433L;

    public ProgressId() {
        super();
    }

    /**
     * @param projectid
     * @param userid
     * @param info
     */
    public ProgressId(String projectid, String userid, String info) {
        super(projectid, userid, info);
    }

}
