/*
 * Shows the films for the chosen city, and optionally one cinema, fetched from FilmService.
 * onCreateView wires the list, the empty text and the cinema button, and registers cityObserver.
 * onResume and that observer both go through refreshCity, which compares the saved preferences
 * with the cityCode and cinemaLinkId of the last request and calls loadFilms only on a difference.
 * Results pass through showFilms into the shared films list, which FilmAdapter reads. Requests are
 * tagged with the fragment's hashCode, so onDestroyView can cancel them and drop the observer.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.activity.CinemaMapActivity;
import com.quanonix.ticket.app.ui.activity.SelectCinemaShowListActivity;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.requestMo.FilmSimpleListRequestMo;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.service.impl.FilmServiceImpl;
import com.quanonix.ticket.common.event.AppStateManager;
import com.quanonix.ticket.common.event.listener.AppStateObserver;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.databinding.FilmItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The film tab: the films of the chosen city (preference selectCityCode), or of the cinema picked
 * in that city, loaded again whenever the tab comes back with another city or cinema, or the city is
 * switched; a failed load is tried again on the next resume. A film opens its cinemas and shows; the header button
 * opens the cinema picker and shows the cinema chosen there.
 */
public class FilmFragment extends BaseFragment {

    /**
     * Poster size sent with every film request, passed unchanged into FilmSimpleListRequestMo.
     */
    static final String POSTER_SIZE = "220x300";

    ListView listView;
    TextView emptyView;
    TextView cinemaButton;
    /**
     * City and cinema of the last request. A null cityCode means nothing counts as loaded, so the
     * next refreshCity with a saved city reloads.
     */
    String cityCode;
    String cinemaLinkId;
    /**
     * Backing list of the adapter, cleared and refilled only in showFilms; the item click indexes
     * it directly, so list and adapter positions must match.
     */
    final List<FilmSimpleVo> films = new ArrayList<>();
    final FilmAdapter adapter = new FilmAdapter();
    /**
     * Registered in onCreateView and removed in onDestroyView, so it only fires while a view
     * exists.
     */
    final AppStateObserver cityObserver = new AppStateObserver() {
        @Override
        public void onAppStateRefresh() {
            refreshCity();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_film, container, false);
        listView = (ListView) root.findViewById(R.id.listview_film);
        emptyView = (TextView) root.findViewById(R.id.tv_film_empty);
        cinemaButton = (TextView) root.findViewById(R.id.btn_film_cinema);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SelectCinemaShowListActivity.class);
                // The position maps straight onto films because the adapter reads the same list.
                intent.putExtra("filmId", films.get(position).getFilmId());
                startActivity(intent);
            }
        });
        cinemaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CinemaMapActivity.class));
            }
        });
        // A new view starts without films, so the next onResume loads them.
        cityCode = null;
        // Paired with the unregister in onDestroyView; a view created again registers anew.
        AppStateManager.getInstance().register(cityObserver);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        CinemaVo cinema = PreferenceUtil.get(getActivity(), "com.quanonix.data.SELECTED_CINEMA", CinemaVo.class);
        // The header names the saved cinema even when it belongs to another city; refreshCity
        // decides separately whether it filters the films.
        cinemaButton.setText(cinema == null ? getString(R.string.browse_select_cinema) : cinema.getName());
        refreshCity();
    }

    /**
     * Loads the films again when the chosen city or the cinema picked in it has changed: on resume,
     * and when AppStateManager tells of a switch made while the tab shows (the located-city dialog).
     */
    void refreshCity() {
        String code = PreferenceUtil.getString(getActivity(), "selectCityCode");
        CinemaVo cinema = PreferenceUtil.get(getActivity(), "com.quanonix.data.SELECTED_CINEMA", CinemaVo.class);
        // A saved cinema applies only when its city matches the chosen one; e.g. chosen city A
        // with a cinema saved in city B gives null, so all of city A is loaded.
        String cinemaId = cinema != null && TextUtils.equals(code, cinema.getMo().cityCode) ? cinema.getCinemaLinkId() : null;
        // Reloads only when the city or the cinema id differs from the last request;
        // TextUtils.equals treats two nulls as equal, and a null city preference never loads.
        if (code != null && (!code.equals(cityCode) || !TextUtils.equals(cinemaId, cinemaLinkId))) {
            // The fields are set before loadFilms because it builds the request from them.
            cityCode = code;
            cinemaLinkId = cinemaId;
            loadFilms();
        }
    }

    @Override
    public void onDestroyView() {
        AppStateManager.getInstance().unregister(cityObserver);
        // Cancels requests carrying this fragment's hashCode, the tag loadFilms uses.
        getFilmService().cancel(hashCode());
        super.onDestroyView();
    }

    void loadFilms() {
        getFilmService().getFilmSimpleList(hashCode(), new FilmSimpleListRequestMo(cityCode, POSTER_SIZE, cinemaLinkId),
                new ServiceCallback<List<FilmSimpleMo>>() {
                    @Override
                    public void onSuccess(List<FilmSimpleMo> result) {
                        showFilms(result);
                    }

                    @Override
                    public void onFailure(int resultCode, int clientCode, String msg) {
                        // Clearing cityCode makes the next refreshCity reload even with unchanged
                        // preferences.
                        cityCode = null;
                        // showFilms sets the generic empty text, so the error text is set after it
                        // to stay visible.
                        showFilms(null);
                        emptyView.setText(msg == null ? getString(R.string.browse_load_failed) : msg);
                    }
                });
    }

    /**
     * A film not yet showing gets the date title above it when it is the first of its date.
     */
    void showFilms(List<FilmSimpleMo> result) {
        films.clear();
        String lastDate = null;
        if (result != null) {
            for (FilmSimpleMo mo : result) {
                FilmSimpleVo film = new FilmSimpleVo(mo);
                String date = film.getComingDate();
                // Only a change of date shows a title: dates X, X, null, X give true, false,
                // false, true, since a null date also resets lastDate.
                film.setDateTitleShow(date != null && !date.equals(lastDate));
                lastDate = date;
                films.add(film);
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setText(R.string.browse_no_film);
        // The empty text shows whenever no film was kept, for a null result as well as an empty
        // one.
        emptyView.setVisibility(films.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static FilmService getFilmService() {
        // Looks the service up by interface name, with the implementation class name given as
        // well; each call goes through the manager.
        return (FilmService) ShawshankServiceManager.getSafeShawshankService(FilmService.class.getName(),
                FilmServiceImpl.class.getName());
    }

    class FilmAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return films.size();
        }

        @Override
        public FilmSimpleVo getItem(int position) {
            return films.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its binding, so only a new row is inflated.
            FilmItemBinding binding = convertView == null
                    ? FilmItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : (FilmItemBinding) android.databinding.DataBindingUtil.getBinding(convertView);
            binding.setFilm(films.get(position));
            // Applies the binding at once so the row shows this film before it is returned.
            binding.executePendingBindings();
            return binding.getRoot();
        }
    }
}
