package com.baijiayun.livecore.viewmodels;

/**
 * The user's cloud files and folders.
 */
public interface CloudFileVM {

    /**
     * Lists the root folder.
     */
    void requestCloudFileAll();

    /**
     * Goes back to the folder at this index of the opened-folder path; -1 is the root.
     */
    void requestBackDirRecord(int index);

    void deleteCloudFile(String fileId);
}
