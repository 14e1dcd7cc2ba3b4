/*
 * Binds each order to a row through a ViewHolder kept in the row's tag, so the six views are
 * looked up once for each inflated row and not on every bind. The order list is held by reference.
 * A ticket order shows its show and seats and any other order its goods; the pay button appears
 * only for unpaid orders and passes that row's order to the listener.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;

import java.util.List;

/**
 * Rows of one order list: the film (or goods), cinema, show and seats (or goods), amount and
 * state. An unpaid row has a pay button, which goes to the listener.
 */
public class MyOrdersAdapter extends BaseAdapter {

    /**
     * Taps on a row's pay button.
     */
    public interface MyOrdersAdapterListener {
        /**
         * Receives the order of the row whose pay button was tapped.
         */
        void handleOrderClick(OrderVo orderVo);
    }

    private final MyOrdersAdapterListener listener;
    private List<OrderVo> orders;

    public MyOrdersAdapter(MyOrdersAdapterListener listener, List<OrderVo> orders) {
        this.listener = listener;
        this.orders = orders;
    }

    public void setOrders(List<OrderVo> orders) {
        // Only swaps the reference; observers are not notified here.
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public OrderVo getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets a holder stored as its tag, and a recycled row reads that holder back, so
        // the tag and the layout stay paired.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderVo order = orders.get(position);
        holder.title.setText(order.getTitle());
        holder.status.setText(order.getStatusText());
        holder.cinema.setText(order.getCinemaName());
        // For a ticket order the show and seat texts are joined by two spaces.
        holder.info.setText(order.hasTicket() ? order.getShowText() + "  " + order.getSeatText() : order.getGoodsText());
        holder.amount.setText(order.getAmountText());
        // GONE rather than INVISIBLE, so paid rows leave no gap where the button would be.
        holder.pay.setVisibility(order.isUnpaid() ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind and captures this position's order, so a recycled row
        // never pays for the order it showed before.
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handleOrderClick(order);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        final TextView title;
        final TextView status;
        final TextView cinema;
        final TextView info;
        final TextView amount;
        final TextView pay;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.item_order_title);
            status = (TextView) view.findViewById(R.id.item_order_status);
            cinema = (TextView) view.findViewById(R.id.item_order_cinema);
            info = (TextView) view.findViewById(R.id.item_order_info);
            amount = (TextView) view.findViewById(R.id.item_order_amount);
            pay = (TextView) view.findViewById(R.id.item_order_pay);
        }
    }
}
