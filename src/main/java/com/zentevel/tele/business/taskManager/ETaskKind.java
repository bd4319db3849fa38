/*
 * Enumerates task kinds whose names split server-side and client-side work, plus an invalid
 * marker.
 */
package com.zentevel.tele.business.taskManager;

public enum ETaskKind
{
	TASK_KIND_SERVER_DO_START_COMPILER_CASE,
	TASK_KIND_SERVER_DO_RUN_TASK,
    TASK_KIND_SERVER_DO_SAVE_RUN_STATUS,
    TASK_KIND_CLIENT_DO_WAIT,
    TASK_KIND_CLIENT_DO_WORK,
    invalid

}
