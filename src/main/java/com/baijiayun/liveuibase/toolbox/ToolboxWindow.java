package com.baijiayun.liveuibase.toolbox;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.base.BaseWindow;

/**
 * The toolbox: a grid of the room tools a teacher or assistant may start (screen share, timer,
 * answerer, answer race, red packet, roll call, web page, small blackboard, turntable). A tap is
 * passed to the {@link OnClickListener}; tools the room does not allow are left out.
 */
public class ToolboxWindow extends BaseWindow {

    /**
     * One callback per tool; a callback runs only after isClickable returns true.
     */
    public interface OnClickListener {
        void onScreenShareClick();

        void onTimerClick();

        void onAnswererClick();

        void onResponderClick();

        void onRedPacketClick();

        void onRollCallClick();

        void onBrowserClick();

        void onSmallBlackboardClick();

        void onTurntableClick();

        /** Whether the tools may be used now; a listener that refuses says why itself. */
        default boolean isClickable() {
            return true;
        }
    }

    /**
     * These are indexes into NAMES and into the array from getEnableArray; all three must stay in
     * the same order.
     */
    public static final int SCREEN_SHARE = 0;
    public static final int TIMER = 1;
    public static final int ANSWERER = 2;
    public static final int RESPONDER = 3;
    public static final int RED_PACKET = 4;
    public static final int ROLL_CALL = 5;
    public static final int BROWSER = 6;
    public static final int SMALL_BLACKBOARD = 7;
    public static final int TURNTABLE = 8;
    /**
     * Labels, in the order of the index constants above.
     */
    private static final String[] NAMES = {"Screen share", "Timer", "Answerer", "Answer race", "Red packet",
            "Roll call", "Web page", "Blackboard", "Turntable"};

    private OnClickListener clickListener;
    private GridLayout grid;

    /**
     * @param widthDp  width of the grid in dp (0: as wide as its content)
     * @param columns  columns of the grid (0: 4)
     * @param isLiveEE whether the room uses the EE template
     */
    public ToolboxWindow(Context context, int widthDp, int columns, boolean isLiveEE) {
        super(context);
        // grid is assigned only in onCreateView. A column count of zero or less falls back to 4.
        grid.setColumnCount(columns > 0 ? columns : 4);
        if (widthDp > 0) {
            // Converts dp to pixels, e.g. 300 dp at density 2 gives 600 px.
            grid.setMinimumWidth((int) (widthDp * context.getResources().getDisplayMetrics().density));
        }
        // Without a router listener or room every entry is false, so the grid stays empty.
        LiveRoom room = routerListener == null ? null : routerListener.getLiveRoom();
        boolean[] enable = room == null ? new boolean[NAMES.length] : getEnableArray(room, isLiveEE);
        for (int i = 0; i < NAMES.length; i++) {
            if (enable[i]) addTool(i);
        }
    }

    /** Which tools the current user may start in {@code liveRoom}, by the index constants above. */
    public static boolean[] getEnableArray(LiveRoom liveRoom, boolean isLiveEE) {
        boolean[] enable = new boolean[NAMES.length];
        // Group teachers and assistants count as admins too.
        boolean admin = liveRoom.isTeacherOrAssistant() || liveRoom.isGroupTeacherOrAssistant();
        // Only a main-room teacher-type user counts as teacher.
        boolean teacher = liveRoom.isTeacherOrAssistant()
                && liveRoom.getCurrentUser().getType() == com.baijiayun.livebase.context.LPConstants.LPUserType.Teacher;
        enable[SCREEN_SHARE] = admin;
        enable[TIMER] = admin;
        enable[ANSWERER] = admin;
        enable[RESPONDER] = admin;
        enable[RED_PACKET] = admin;
        // Teachers may always use roll call; other admins only when the room allows assistant roll
        // call.
        enable[ROLL_CALL] = teacher || (admin && liveRoom.getToolBoxVM().enableAssistantRollCall());
        enable[BROWSER] = admin;
        // The small blackboard is never offered in EE rooms.
        enable[SMALL_BLACKBOARD] = admin && !isLiveEE;
        enable[TURNTABLE] = admin;
        return enable;
    }

    @Override
    protected View onCreateView(Context context) {
        grid = new GridLayout(context);
        // 12 dp of padding around the grid.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        grid.setPadding(pad, pad, pad, pad);
        return grid;
    }

    private void addTool(int index) {
        TextView tv = new TextView(context);
        tv.setText(NAMES[index]);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(Color.parseColor("#1795FF"));
        // 10 dp of padding inside each tool.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(v -> onToolClick(index));
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        // Weight 1 in every column makes the columns share the width evenly.
        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        grid.addView(tv, lp);
    }

    private void onToolClick(int index) {
        // A tap is dropped when no listener is set or the listener refuses.
        if (clickListener == null || !clickListener.isClickable()) return;
        switch (index) {
            case SCREEN_SHARE: clickListener.onScreenShareClick(); break;
            case TIMER: clickListener.onTimerClick(); break;
            case ANSWERER: clickListener.onAnswererClick(); break;
            case RESPONDER: clickListener.onResponderClick(); break;
            case RED_PACKET: clickListener.onRedPacketClick(); break;
            case ROLL_CALL: clickListener.onRollCallClick(); break;
            case BROWSER: clickListener.onBrowserClick(); break;
            case SMALL_BLACKBOARD: clickListener.onSmallBlackboardClick(); break;
            case TURNTABLE: clickListener.onTurntableClick(); break;
            default: break;
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** The grid, for a host window that shows it in its own frame. */
    public View getContentView() {
        return view;
    }
}
