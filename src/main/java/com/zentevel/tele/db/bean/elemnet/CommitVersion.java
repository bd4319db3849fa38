/*
 * CommitVersion entity keyed by a CommitVersionId. It adds no fields and hands that key to
 * AbstractCommitVersion.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

/**
 * CommitVersion entity.
 */
public class CommitVersion extends AbstractCommitVersion implements Serializable {

    private static final long serialVersionUID = 7124729916907974822L;

    // Constructors

    /** default constructor */
    public CommitVersion() {
    }

    /** full constructor */
	public CommitVersion(CommitVersionId id) {
		super(id);
	}
   
}
