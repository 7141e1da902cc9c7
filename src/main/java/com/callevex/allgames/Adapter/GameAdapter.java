/*
 * Shows a list of games in a RecyclerView and lets the user search it. Each row shows the game's
 * local name when the device language is Turkish or Azerbaijani and its English name otherwise,
 * with an image loaded by Glide either from a bundled drawable or from a URL. A tap passes every
 * field of that row's game to the GameClickListener. Filtering always searches the snapshot taken
 * in the constructor and refills the visible list in place.
 */
package com.callevex.allgames.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callevex.allgames.Model.Game;
import com.callevex.allgames.R;
import com.callevex.allgames.utils.GameClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> implements Filterable {

    /**
     * Visible rows; this is the same list object the caller passed in, so filtering also clears
     * and refills the caller's list.
     */
    private List<Game> gameList;
    /**
     * Copy of the list taken at construction; every search runs against it, so games added to the
     * caller's list afterwards never show up in search results.
     */
    private List<Game> gameListAll;
    private GameClickListener gameClickListener;
    private Context context;

    public GameAdapter(List<Game> gameList, GameClickListener gameClickListener, Context context) {
        this.gameList = gameList;
        this.gameClickListener = gameClickListener;
        this.context = context;
        this.gameListAll = new ArrayList<>(this.gameList);
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.basketball_game_i, parent, false);
        return new GameViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        // Final so the click listener below captures this row's game; a tap reports the game bound
        // at this moment.
        final Game currentItem = gameList.get(position);
        if(isTurkishOrAzerbaijani()) {
            holder.tvName.setText(currentItem.getName());
        } else {
            holder.tvName.setText(currentItem.getNameEn());
        }

        // A needConnection of 0 means imgUrl holds a drawable resource name; any other value sends
        // imgUrl to Glide as a remote address.
        if(currentItem.getNeedConnection() == 0) {
            int resID = context.getResources().getIdentifier(currentItem.getImgUrl() , "drawable", context.getPackageName()); //bundled drawable for games that need no connection
            Glide.with(context)
                    .load(resID)
                    .centerCrop()
                    .placeholder(R.drawable.ic_loading)
                    .into(holder.ivImage);
        } else {
            Glide.with(context)
                    .load(currentItem.getImgUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_loading)
                    .into(holder.ivImage);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameClickListener.onGameClick(currentItem.getId(), currentItem.getUrl(),
                        currentItem.getName(), currentItem.getNameEn(), currentItem.getImgUrl(), currentItem.getOrientation(), currentItem.getGid(), currentItem.getNeedConnection());
            }
        });
    }


    /**
     * Reads the default locale on each call, so a language change applies at the next bind or
     * search; only the codes "tr" and "az" select getName.
     */
    private static boolean isTurkishOrAzerbaijani() {
        return Locale.getDefault().getLanguage().equals("tr") || Locale.getDefault().getLanguage().equals("az");
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, not the full snapshot.
        return gameList.size();
    }

    class GameViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        TextView tvName;
        RelativeLayout itemLayout;

        GameViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            // The layout must contain a RelativeLayout with id item_game, or this assignment fails.
            itemLayout = itemView.findViewById(R.id.item_game);
        }
    }
    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    /**
     * Example: with an English locale the query "  Chess " becomes "chess" and matches a game
     * whose English name is "Chess Master"; a null or empty query restores the whole snapshot.
     */
    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Runs on the Filter's worker thread, so it builds a new list and leaves gameList
            // untouched until publishResults.
            List<Game> filteredList = new ArrayList<>();
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(gameListAll);
            } else {
                // The name that onBindViewHolder shows is the one searched.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Game c: gameListAll) {
                    if((isTurkishOrAzerbaijani() ? c.getName() : c.getNameEn()).toLowerCase().contains(filterPattern)) {
                        filteredList.add(c);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread; clearing and refilling the same list object keeps the
            // reference shared with the caller, and notifyDataSetChanged rebinds every row.
            gameList.clear();
            gameList.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };

}
