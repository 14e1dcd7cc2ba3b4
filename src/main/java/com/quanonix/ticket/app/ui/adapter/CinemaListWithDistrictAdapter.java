/*
 * Shows cinema rows from a list it holds by reference, not by copy, so the caller's changes to
 * that list appear whenever the list view next asks for rows. Each row shows the name, distance
 * and address, plus a district line that also lists the feature hall tags.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

/**
 * Rows of the cinema tab: name and distance, address, district and feature halls.
 */
public class CinemaListWithDistrictAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<CinemaVo> cinemas;

    public CinemaListWithDistrictAdapter(Context context, List<CinemaVo> cinemas) {
        this.inflater = LayoutInflater.from(context);
        this.cinemas = cinemas;
    }

    /**
     * Only swaps the reference; observers are not notified here.
     */
    public void setData(List<CinemaVo> cinemas) {
        this.cinemas = cinemas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view gets zero rows instead of a failure.
        return cinemas == null ? 0 : cinemas.size();
    }

    @Override
    public CinemaVo getItem(int position) {
        return cinemas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cinema_list_item, parent, false);
        }
        CinemaVo cinema = cinemas.get(position);
        ((TextView) convertView.findViewById(R.id.cinema_item_name)).setText(cinema.getName());
        ((TextView) convertView.findViewById(R.id.cinema_item_distance)).setText(cinema.getDistance());
        ((TextView) convertView.findViewById(R.id.cinema_item_address)).setText(cinema.getAddress());
        String district = cinema.getDistrict();
        // Tags are appended only when present; a null or empty tag string leaves the district
        // alone.
        if (cinema.getHallTypeTags() != null && cinema.getHallTypeTags().length() > 0) {
            // Tags separated by "|" become space separated after two spaces, e.g. district
            // "Haidian" with tags "IMAX|4DX" gives "Haidian  IMAX 4DX".
            district = district + "  " + cinema.getHallTypeTags().replace("|", " ");
        }
        ((TextView) convertView.findViewById(R.id.cinema_item_district)).setText(district);
        return convertView;
    }
}
