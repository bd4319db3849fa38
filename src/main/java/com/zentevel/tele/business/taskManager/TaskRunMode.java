/*
 * Run modes for a build; TaskRunner compares the configured integer with these ordinals.
 */
package com.zentevel.tele.business.taskManager;

/**
 * 程序运行模式
 */
public enum TaskRunMode
{
    /**
     * Ordinal 0. TaskRunner.init clears old outputs only in this mode, so reordering the constants
     * would change which mode triggers the deletion.
     */
    NORMAL,
    BreakPointSequel,
    FROMFailed
}
