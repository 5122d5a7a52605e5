package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * The user's cloud files and folders, browsed folder by folder.
 */
public interface CloudFileVM {

    /**
     * Lists the root folder.
     */
    void requestCloudFileAll();

    /** Opens a folder of the one listed. */
    void requestCloudDir(LPCloudFileModel dir);

    /**
     * Goes back to the folder at this index of the opened-folder path; -1 is the root.
     */
    void requestBackDirRecord(int index);

    void deleteCloudFile(String fileId);

    /** The files of each folder listed. */
    Observable<List<LPCloudFileModel>> getObservableOfCloudFileList();

    /** The opened-folder path, the root excluded, at each change. */
    Observable<List<LPCloudFileModel>> getObservableOfDirRecord();
}
