/*
 * Stores groups in three parallel lists (catalog text, cinema and show list), where index i of
 * each list is group i. Both setters clear the lists, rebuild them through add and then notify the
 * list view, so each call replaces the previous content. Row holders are bound with ButterKnife
 * and keep a reference back to this adapter. Through that reference they reach the list view to
 * fold a group and the activity to open a cinema or buy a ticket.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.DateCinemasVo;
import com.quanonix.ticket.app.presenter.vModel.DateSchedulesVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.activity.SelectCinemaShowListActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Cinemas with their shows, one group a cinema on one date: the group row (ViewHolder) shows the
 * date (the catalog, which folds and unfolds the group) and the cinema, the child rows
 * (ScheduleViewHolder) its shows with a buy button.
 */
public class SelectCinemaShowListAdapter extends BaseExpandableListAdapter {

    final SelectCinemaShowListActivity activity;
    /**
     * The list view is used only by catalog taps, which fold and unfold groups in it.
     */
    final ExpandableListView listView;
    /**
     * Only add appends to catalogs, cinemas and schedules, and only clear empties them, so the
     * three lists always have the same size.
     */
    final List<String> catalogs = new ArrayList<>();
    final List<CinemaVo> cinemas = new ArrayList<>();
    final List<List<ScheduleVo>> schedules = new ArrayList<>();

    public SelectCinemaShowListAdapter(SelectCinemaShowListActivity activity, ExpandableListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    /**
     * A film's cinemas: each cinema of each date with its nearest shows (at most five, the last
     * one "more" when it has further shows).
     */
    public void setDateCinemas(List<DateCinemasVo> dates) {
        // Clearing first makes this a replacement; an empty date list leaves no groups.
        clear();
        for (DateCinemasVo date : dates) {
            // A date with no cinema list adds no group at all.
            if (date.getCinemaVoList() == null) {
                continue;
            }
            for (CinemaVo cinema : date.getCinemaVoList()) {
                // A cinema listed under two dates becomes two groups. The catalog is the tags, a
                // space and the date, e.g. tags "Tomorrow" and date "Fri" give "Tomorrow Fri".
                add(date.getDateTags() + " " + date.getDate(), cinema, cinema.getScheduleVoList());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One cinema's shows, a group for each date.
     */
    public void setDateSchedules(CinemaVo cinema, List<DateSchedulesVo> dates) {
        clear();
        for (DateSchedulesVo date : dates) {
            // Every date adds a group, even one with no shows, and all groups share the same
            // cinema object.
            add(date.getDateTags() + " " + date.getDate(), cinema, date.getScheduleVoList());
        }
        notifyDataSetChanged();
    }

    void clear() {
        catalogs.clear();
        cinemas.clear();
        schedules.clear();
    }

    void add(String catalog, CinemaVo cinema, List<ScheduleVo> shows) {
        catalogs.add(catalog);
        cinemas.add(cinema);
        // A null show list becomes an empty one, so getChildrenCount returns 0 for that group and
        // does not fail.
        schedules.add(shows == null ? new ArrayList<ScheduleVo>() : shows);
    }

    @Override
    public int getGroupCount() {
        return cinemas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's child count is the size of its own show list.
        return schedules.get(groupPosition).size();
    }

    @Override
    public CinemaVo getGroup(int groupPosition) {
        return cinemas.get(groupPosition);
    }

    @Override
    public ScheduleVo getChild(int groupPosition, int childPosition) {
        return schedules.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across a rebuild.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_list_cinema, parent, false);
            // One holder is made and bound for each inflated row; a recycled row reuses the holder
            // and its click bindings.
            holder = new ViewHolder(this);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is refreshed on every bind because a recycled row may now show another
        // group, and the click handlers read it.
        holder.groupPosition = groupPosition;
        CinemaVo cinema = getGroup(groupPosition);
        holder.tvCatalog.setText(catalogs.get(groupPosition));
        holder.tvCinemaName.setText(cinema.getName());
        holder.tvCinemaAddress.setText(cinema.getAddress());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ScheduleViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_list_schedule, parent, false);
            holder = new ScheduleViewHolder(this);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }
        // The cinema and show are stored for onClickBtnBuyTicket, which acts on the values from
        // this row's latest bind.
        holder.cinema = getGroup(groupPosition);
        holder.schedule = getChild(groupPosition, childPosition);
        // The "more" row blanks the hall and film texts because a recycled row may still carry an
        // earlier show's texts.
        if (holder.schedule.isMoreSchedule()) {
            holder.tvShowTime.setText(R.string.browse_more_show);
            holder.tvHallName.setText(null);
            holder.tvFilmInfo.setText(null);
            holder.btnBuyTicket.setVisibility(View.GONE);
        } else {
            holder.tvShowTime.setText(holder.schedule.getShowTime());
            holder.tvHallName.setText(holder.schedule.getHallName());
            // Film, language and version are joined by single spaces, e.g. "X" "English" "3D"
            // gives "X English 3D".
            holder.tvFilmInfo.setText(holder.schedule.getFilmName() + " " + holder.schedule.getFilmLang() + " " + holder.schedule.getFilmVersion());
            holder.btnBuyTicket.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps on a show row reach only the listeners bound on its
        // views.
        return false;
    }

    /**
     * A group row: the date and the cinema.
     */
    static class ViewHolder {
        final SelectCinemaShowListAdapter adapter;
        int groupPosition;
        TextView tvCatalog;
        TextView tvCinemaName;
        TextView tvCinemaAddress;
        View layoutCinemaItem;

        ViewHolder(SelectCinemaShowListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Folds the group's shows, or unfolds them again.
         */
        void onClickCatalog(View v) {
            // The list view's own expanded state decides the toggle, so a tap reverses whatever
            // state the group is in.
            if (adapter.listView.isGroupExpanded(groupPosition)) {
                adapter.listView.collapseGroup(groupPosition);
            } else {
                adapter.listView.expandGroup(groupPosition);
            }
        }

        /**
         * Opens the cinema's own show list.
         */
        void onClickCinemaItemBtn(View v) {
            // The group is looked up again from the current lists by the stored position.
            adapter.activity.openCinema(adapter.getGroup(groupPosition));
        }
    }

    /**
     * A show row; the "more" row opens the cinema's show list instead of buying.
     */
    static class ScheduleViewHolder {
        final SelectCinemaShowListAdapter adapter;
        CinemaVo cinema;
        ScheduleVo schedule;
        TextView tvShowTime;
        TextView tvHallName;
        TextView tvFilmInfo;
        TextView btnBuyTicket;
        View layoutShow;

        ScheduleViewHolder(SelectCinemaShowListAdapter adapter) {
            this.adapter = adapter;
        }

        void onClickBtnBuyTicket(View v) {
            // A "more" row opens the cinema's list even though its buy button is hidden.
            if (schedule.isMoreSchedule()) {
                adapter.activity.openCinema(cinema);
            } else {
                adapter.activity.buyTicket(cinema, schedule);
            }
        }
    }
}
