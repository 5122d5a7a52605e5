/*
 * Keeps the path of opened cloud folders as a stack, root first. Each navigation call changes the
 * stack and then calls list(), which asks the server for the contents of the folder on top (or of
 * the root when the stack is empty) and publishes a copy of the path. Deleting a file also calls
 * list(), so the current folder is listed again.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.request.LPReqCloudDeleteModel;
import com.baijiayun.livecore.models.request.LPReqCloudFileAllModel;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * CloudFileVM with real state: the opened-folder path. A folder is listed by a "cloud_file_all"
 * request (its parent_finder_id, none for the root), answered by "cloud_file_all_res" (the list
 * of files, a frame: LPFrameProxy).
 */
public class LPCloudFileViewModel {

    private final RoomConnection connection;
    private final LiveRoomImpl room;
    private final List<LPCloudFileModel> dirRecord = new ArrayList<>();
    /**
     * Starts with an empty path, so a subscriber gets the root path at once.
     */
    private final BehaviorSubject<List<LPCloudFileModel>> dirRecordChanges = BehaviorSubject.createDefault(new ArrayList<>());

    public LPCloudFileViewModel(RoomConnection connection, LiveRoomImpl room) {
        this.connection = connection;
        this.room = room;
    }

    public void requestCloudFileAll() {
        requestBackDirRecord(-1);
    }

    public void requestCloudDir(LPCloudFileModel dir) {
        dirRecord.add(dir);
        list();
    }

    /**
     * Keeps the first index + 1 folders. With path [A, B, C], index 0 leaves [A] and lists A.
     * Index -1 or lower empties the path and lists the root. An index past the end keeps the whole
     * path.
     */
    public void requestBackDirRecord(int index) {
        while (dirRecord.size() > Math.max(0, index + 1)) dirRecord.remove(dirRecord.size() - 1);
        list();
    }

    /** Deletes the file and lists the folder again. */
    public void deleteCloudFile(String fileId) {
        LPReqCloudDeleteModel request = new LPReqCloudDeleteModel(fileId, room.getRoomToken(),
                room.getCurrentUser().getNumber(), String.valueOf(room.getRoomInfo().roomId));
        // The delete frame goes out before the listing request, and list() does not wait for an
        // answer to the delete.
        connection.send("cloud_delete", LPFrameProxy.gson.toJsonTree(request).getAsJsonObject());
        list();
    }

    public Observable<List<LPCloudFileModel>> getObservableOfDirRecord() {
        return dirRecordChanges;
    }

    private void list() {
        LPReqCloudFileAllModel request = new LPReqCloudFileAllModel(room.getRoomToken(),
                String.valueOf(room.getRoomInfo().roomId), room.getCurrentUser().getNumber());
        // Null parent_finder_id stands for the root.
        request.parentFinderId = dirRecord.isEmpty() ? null : dirRecord.get(dirRecord.size() - 1).fileId;
        connection.send("cloud_file_all", LPFrameProxy.gson.toJsonTree(request).getAsJsonObject());
        // A copy is sent, so later changes to dirRecord don't change a list a subscriber already
        // holds.
        dirRecordChanges.onNext(new ArrayList<>(dirRecord));
    }
}
