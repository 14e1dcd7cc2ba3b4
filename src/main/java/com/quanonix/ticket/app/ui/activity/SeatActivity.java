/*
 * Runs the seat choice for one show. onCreate loads the seat map through SeatService, and each tap
 * toggles a seat both in selectedSeats and on the shared seat objects that SeatView draws. The
 * lock button sends the chosen ids to be locked. Every request is tagged with hashCode() so
 * onDestroy can cancel them together. A successful lock is kept in lockSeats and passed on by
 * goOn. When the activity restarts, a held lock is released, and UnlockCallback clears it and the
 * selection whatever the answer.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipics.movie.seat.model.FlagSeatMap;
import com.alipics.movie.seat.model.FlagSeatMo;
import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.SeatHelper;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.widget.SeatView;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.service.SeatService;
import com.quanonix.ticket.biz.service.impl.SeatServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seat screen for one show (extras selectCinema and schudele): the show's seat map from the
 * server, seats chosen by tapping, and a lock of the chosen seats. With the lock it goes on to the
 * goods screen when the cinema sells goods, else to the ticket confirm screen, both with
 * lockSeatBack. Coming back here releases the lock and frees the chosen seats.
 */
public class SeatActivity extends TicketBaseActivity implements SeatView.OnSeatClickListener, View.OnClickListener {

    private CinemaVo cinema;
    private ScheduleVo schedule;
    private SeatService seatService;
    /**
     * The same object the view draws; kept so the unlock reset can work on the seats on screen.
     */
    private FlagSeatMap seatMap;
    /** The chosen seats; of a lover pair only the half tapped (SeatHelper adds its partner). */
    private final List<FlagSeatMo> selectedSeats = new ArrayList<>();
    /**
     * Non-null only from a successful lock until an unlock answer; onRestart uses it to decide
     * whether to release.
     */
    private LockSeatsVo lockSeats;

    private SeatView seatView;
    private TextView selectedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat);
        cinema = (CinemaVo) getIntent().getSerializableExtra("selectCinema");
        schedule = (ScheduleVo) getIntent().getSerializableExtra("schudele");
        // The service is looked up by its interface and implementation names.
        seatService = (SeatService) ShawshankServiceManager.getSafeShawshankService(SeatService.class.getName(), SeatServiceImpl.class.getName());
        ((TextView) findViewById(R.id.seat_title)).setText(schedule.getFilmName());
        ((TextView) findViewById(R.id.seat_show)).setText(cinema.getName() + "  " + schedule.getShowTime() + "  " + schedule.getHallName());
        seatView = (SeatView) findViewById(R.id.seat_map);
        seatView.setOnSeatClickListener(this);
        selectedText = (TextView) findViewById(R.id.seat_selected);
        findViewById(R.id.seat_lock).setOnClickListener(this);
        loadSeatMap();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows a stop, such as coming back from the goods or confirm screen, so the
        // lock held for that screen is given up.
        if (lockSeats != null) {
            seatService.unlockSeats(hashCode(), lockSeats.getLockOrderId(), new UnlockCallback());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request made under this activity's hashCode tag.
        seatService.cancel(hashCode());
    }

    void loadSeatMap() {
        // A new map brings new seat objects, so the old chosen ones are dropped first to keep the
        // list in step with the view.
        selectedSeats.clear();
        showSelection();
        seatService.getSeatMap(hashCode(), cinema.getCinemaLinkId(), schedule.getScheduleId(), schedule.getHallId(), new SeatMapCallback());
    }

    /**
     * Chooses a free seat or frees a chosen one; a lover seat goes with its partner.
     */
    @Override
    public void onSeatClick(FlagSeatMo seat) {
        // Status 2 marks a seat chosen here. A tapped seat at 2 becomes 1 and leaves the list; any
        // other status becomes 2 and the seat joins the list.
        int status = seat.status == 2 ? 1 : 2;
        seat.status = status;
        if (seat.getLoverFlagSeatMo() != null) {
            seat.getLoverFlagSeatMo().status = status;
        }
        if (status == 2) {
            selectedSeats.add(seat);
        } else {
            // Both halves are removed, since either one may be the tapped half held in the list;
            // with no partner, remove(null) finds nothing.
            selectedSeats.remove(seat);
            selectedSeats.remove(seat.getLoverFlagSeatMo());
        }
        seatView.refresh();
        showSelection();
    }

    /**
     * The lock button.
     */
    @Override
    public void onClick(View v) {
        // No request is sent without a seat; the tip shows instead.
        if (selectedSeats.isEmpty()) {
            CollectionUtils.getInstance().showToast(this, getString(R.string.seat_choose_tip));
            return;
        }
        String seatIds = SeatHelper.getInstance().buildSeatIdString(selectedSeats);
        // The id string travels with the callback so the lock record holds exactly what was sent.
        seatService.lockSeats(hashCode(), cinema.getCinemaLinkId(), schedule.getScheduleId(), seatIds, new LockCallback(seatIds));
    }

    private void showSelection() {
        String names = SeatHelper.getInstance().buildSeatNameString(selectedSeats);
        // An empty selection shows the choose tip in place of seat names.
        selectedText.setText(TextUtils.isEmpty(names) ? getString(R.string.seat_choose_tip) : names);
    }

    /**
     * Goes on with the lock: the goods screen when the cinema sells goods, else the confirm screen.
     */
    void goOn() {
        // Both targets read the same selectCinema and schudele keys this screen reads, plus
        // lockSeatBack.
        Intent intent = new Intent(this, cinema.isGoodable() ? NewGoodListActivity.class : ConfirmOrderActivity.class);
        intent.putExtra("selectCinema", cinema);
        intent.putExtra("schudele", schedule);
        intent.putExtra("lockSeatBack", lockSeats);
        startActivity(intent);
    }

    class SeatMapCallback implements ShawshankCallback<FlagSeatMap> {
        @Override
        public void onRequestStart() {
            LoadingDialogManager.getInstance().show(SeatActivity.this, getString(R.string.seat_loading), true);
        }

        /**
         * Only the server answer counts; a cached map is ignored.
         */
        @Override
        public void onCacheResult(boolean isCache, FlagSeatMap result) {
        }

        @Override
        public void onSuccess(FlagSeatMap result) {
            LoadingDialogManager.getInstance().dismiss();
            // A lover seat arrives with a copy of its partner; point it at the partner of the map.
            Map<String, FlagSeatMo> seats = new HashMap<>();
            for (FlagSeatMo seat : result.oneSeats) {
                seats.put(seat.seatMo.seatId, seat);
            }
            for (FlagSeatMo seat : result.oneSeats) {
                if (seat.loverFlagSeatMo != null) {
                    seat.loverFlagSeatMo = seats.get(seat.loverFlagSeatMo.seatMo.seatId);
                }
            }
            seatMap = result;
            seatView.setSeatMap(result);
        }

        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
            LoadingDialogManager.getInstance().dismiss();
            CollectionUtils.getInstance().showToast(SeatActivity.this, TextUtils.isEmpty(errorMsg) ? getString(R.string.seat_load_fail) : errorMsg);
        }
    }

    class LockCallback implements ShawshankCallback<LockSeatsMo> {
        private final String seatIds;

        LockCallback(String seatIds) {
            this.seatIds = seatIds;
        }

        @Override
        public void onRequestStart() {
            LoadingDialogManager.getInstance().show(SeatActivity.this, getString(R.string.seat_locking), false);
        }

        @Override
        public void onCacheResult(boolean isCache, LockSeatsMo result) {
        }

        @Override
        public void onSuccess(LockSeatsMo result) {
            LoadingDialogManager.getInstance().dismiss();
            // Names are taken from the selection when the answer arrives, next to the ids sent
            // with the request.
            lockSeats = new LockSeatsVo(result.lockOrderId, result.timeLeft, seatIds,
                    SeatHelper.getInstance().buildSeatNameString(selectedSeats));
            goOn();
        }

        /**
         * A seat was taken meanwhile: the map is loaded again.
         */
        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
            LoadingDialogManager.getInstance().dismiss();
            CollectionUtils.getInstance().showToast(SeatActivity.this, TextUtils.isEmpty(errorMsg) ? getString(R.string.seat_lock_fail) : errorMsg);
            // Reloading clears the selection and shows the seats as the server now has them.
            loadSeatMap();
        }
    }

    /**
     * Whether released or already over, the lock is given up and its seats are free to choose.
     */
    class UnlockCallback implements ShawshankCallback<BaseMo> {
        @Override
        public void onRequestStart() {
        }

        @Override
        public void onCacheResult(boolean isCache, BaseMo result) {
        }

        @Override
        public void onSuccess(BaseMo result) {
            reset();
        }

        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
            reset();
        }

        private void reset() {
            lockSeats = null;
            // The kept map is the one on screen, so the refresh below shows the reset seats.
            SeatHelper.getInstance().resetLockedSeats(seatMap);
            selectedSeats.clear();
            seatView.refresh();
            showSelection();
        }
    }
}
