package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 作业进度
 *
 */
public class Progress extends AbstractProgress implements Serializable {
    
    /**
     * Field serialVersionUID
     * long
     */
    private static final long serialVersionUID = -4559112212226362860L;

    /**
     * Every constructor only forwards to AbstractProgress. This class adds no state of its own.
     */
    public Progress() {
        super();
    }

    /**
     * @param id
     */
    public Progress(ProgressId id) {
        super(id);
    }

    /**
     * @param id
     * @param ifull
     * @param remark
     * @param starttime
     * @param endtime
     * @param progress
     * @param status
     */
    public Progress(ProgressId id, BigDecimal ifull,
                    String remark, Date starttime, Date endtime,
                    BigDecimal progress, byte status) {
        // status is a primitive byte, so unlike the other arguments it can never be null.
        super(id, ifull, remark, starttime, endtime, progress, status);
    }

}
