/*
 * Composite key pairing a commit id with a version id, both stored by AbstractCommitVersionId.
 * CommitVersion takes it as its id.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;

/**
 * CommitVersionId entity.
 */
public class CommitVersionId extends AbstractCommitVersionId implements Serializable {

    private static final long serialVersionUID = 151262652092160755L;

    // Constructors

    /** default constructor */
    public CommitVersionId() {
    }

	/** full constructor */
    public CommitVersionId(String commitId, String versionId) {
        super(commitId, versionId);
    }
   
}
