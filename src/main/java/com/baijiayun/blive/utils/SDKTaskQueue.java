/*
 * Runs tasks one after another as a doubly linked list behind a header item, with pointTaskItem as
 * the shared cursor: before start it is the tail that new items attach to, and after start it is
 * the item in progress. Each item ends by calling setResult, setError or setCancel, which advances
 * to the next item unless the queue listener asks to pause. Running past the tail sets Completed
 * and notifies the listener.
 */
package com.baijiayun.blive.utils;

import com.baijiayun.blive.context.BLiveError;

public class SDKTaskQueue {
    public enum TaskQueueState {
        Initial,
        Started,
        Paused,
        Completed,
    }

    public interface BTaskQueueListener {
        void onTaskQueueShouldStart(SDKTaskQueue queue);

        void onTaskQueueFinished(SDKTaskQueue queue);

        boolean areYouNeedPauseTheTaskQueue(SDKTaskQueue queue, TaskItem item);
    }

    public interface BTaskItemListener {
        void onTaskShouldRun(TaskItem item);

        void onTaskCompleted(TaskItem item);
    }

    /**
     * Subclasses must end run by calling setResult, setError or setCancel, as that is what
     * advances the owning queue; links and parent are set only by the queue.
     */
    public static abstract class TaskItem<T> {
        private BTaskItemListener listener;
        private T result;
        private BLiveError error;
        private TaskItem previous;
        private TaskItem next;
        private SDKTaskQueue parent;

        public TaskItem(BTaskItemListener listener) {
            this.listener = listener;
        }

        public abstract String getTaskName();

        public abstract void run();

        public void onCancel() {
        }

        public final void setResult(T aResult) {
            result = aResult;
            error = null;
            if (parent != null) {
                parent.setItemFinish(this);
            }
        }

        public final void setError(BLiveError aError) {
            error = aError;
            if (parent != null) {
                parent.setItemFinish(this);
            }
        }

        public final void setCancel() {
            // onCancel runs first; only an attached item notifies the queue, which then advances
            // as on a finish.
            onCancel();
            if (parent != null) {
                parent.setItemCancelled(this);
            }
        }

        public SDKTaskQueue getQueue() {
            return parent;
        }

        public TaskItem getPreviousTaskItem() {
            return previous;
        }

        public TaskItem getNextTaskItem() {
            return next;
        }

        public T getResult() {
            return result;
        }

        public BLiveError getError() {
            return error;
        }
    }

    private TaskQueueState state = TaskQueueState.Initial;
    private TaskItem pointTaskItem;
    private TaskItem<Object> taskQueue;
    private BTaskQueueListener listener;
    private int mTaskCount = 0;

    public SDKTaskQueue(BTaskQueueListener listener) {
        this.listener = listener;
        // Header sentinel: start steps past it, so its next is the first real item.
        taskQueue = new TaskItem<Object>(null) {
            @Override
            public String getTaskName() {
                return "Header of taskQueue";
            }

            @Override
            public void run() {
            }
        };
        pointTaskItem = taskQueue;
    }

    public TaskQueueState getState() {
        return state;
    }

    public int getTaskCount() {
        return mTaskCount;
    }

    public int getIndexOfTask(TaskItem task) {
        // Counts links back to the header, so in a queue A, B item B gives 2 and the header gives
        // 0.
        int index = 0;
        while (task.previous != null) {
            index++;
            task = task.previous;
        }
        return index;
    }

    public <T> void addTaskItem(TaskItem<T> newItem) {
        if (state != TaskQueueState.Initial && state != TaskQueueState.Paused)
            throw new IllegalStateException("Cannot add task item while state is not initial");
        if (newItem.parent != null && newItem.parent != this)
            throw new IllegalArgumentException("item has parent.");
        // In Initial state the cursor is the tail, so items queue in call order.
        pointTaskItem.next = newItem;
        newItem.previous = pointTaskItem;
        newItem.next = null;
        newItem.parent = this;
        pointTaskItem = newItem;
        mTaskCount++;
    }

    public <T> void appendTaskItemAtTailDuringProcessing(TaskItem<T> newItem) {
        if (state != TaskQueueState.Initial && state != TaskQueueState.Paused)
            throw new IllegalStateException("Cannot add task item while state is not initial");
        if (newItem.parent != null && newItem.parent != this)
            throw new IllegalArgumentException("item has parent.");
        // Links at the real tail without moving the cursor.
        TaskItem traverseItem = pointTaskItem;
        while (traverseItem.next != null) {
            traverseItem = traverseItem.next;
        }
        traverseItem.next = newItem;
        newItem.previous = traverseItem;
        newItem.parent = this;
        mTaskCount++;
    }

    public void start() {
        if (state == TaskQueueState.Started) {
            return;
        }
        if (state == TaskQueueState.Completed) {
            return;
        }
        if (state == TaskQueueState.Initial) {
            // From Initial the first real item runs; from Paused the item after the cursor runs.
            pointTaskItem = taskQueue;
            if (listener != null) {
                listener.onTaskQueueShouldStart(this);
            }
        }
        state = TaskQueueState.Started;
        pointTaskItem = pointTaskItem.next;
        runTaskItem(pointTaskItem);
    }

    public void resume() {
        start();
    }

    public void restart() {
        pointTaskItem = taskQueue;
        state = TaskQueueState.Initial;
        start();
    }

    public void retry() {
        // Reruns the cursor item in place, without advancing or changing state.
        pointTaskItem.error = null;
        runTaskItem(pointTaskItem);
    }

    public void stop() {
        pointTaskItem = taskQueue.next;
        while (pointTaskItem != null) {
            TaskItem temp = pointTaskItem;
            pointTaskItem = pointTaskItem.next;
            // Detaching first means setCancel sees no parent, so cancelling only calls onCancel
            // and cannot advance the queue.
            temp.previous = null;
            temp.next = null;
            temp.parent = null;
            temp.result = null;
            temp.listener = null;
            temp.error = null;
            temp.setCancel();
        }
        pointTaskItem = taskQueue;
        state = TaskQueueState.Initial;
    }

    public TaskItem getPointTaskItem() {
        return pointTaskItem;
    }

    private void runTaskItem(TaskItem item) {
        // Past the tail; an empty queue started from Initial completes here at once.
        if (item == null) {
            state = TaskQueueState.Completed;
            if (listener != null) {
                listener.onTaskQueueFinished(this);
            }
            return;
        }
        if (item.listener != null) {
            item.listener.onTaskShouldRun(item);
        }
        try {
            // An item that finishes inside run advances the queue within this call, so synchronous
            // items recurse through setItemFinish.
            item.run();
        } catch (Exception e) {
            // A throwing run is logged and reported as the item's error, so the queue goes on as
            // for any other error.
            BLiveLogger.e(e);
            item.setError(BLiveError.getNewError(e));
        }
    }

    private void setItemFinish(TaskItem item) {
        // Ignores any item but the cursor, so a late or repeated report cannot advance the queue
        // twice.
        if (pointTaskItem != item) {
            return;
        }
        if (item.listener != null) {
            item.listener.onTaskCompleted(item);
        }
        // Errors alone do not stop the queue; the listener can check item.getError() and pause,
        // after which retry reruns the item or start moves on.
        boolean areYouNeedPauseTheTaskQueue = listener != null && listener.areYouNeedPauseTheTaskQueue(this, item);
        if (!areYouNeedPauseTheTaskQueue) {
            pointTaskItem = pointTaskItem.next;
            runTaskItem(pointTaskItem);
        } else {
            state = TaskQueueState.Paused;
        }
    }

    public void pause() {
        if (pointTaskItem == null) {
            return;
        }
        // Only the state changes; setItemFinish does not read it, so a running item's finish still
        // advances the queue unless the listener pauses.
        state = TaskQueueState.Paused;
    }

    private void setItemCancelled(TaskItem item) {
        setItemFinish(item);
    }
}
