/*
 * Backs the search results list from four parallel arrays of main names, secondary names, image
 * references and codes, one row per index. getView inflates a fresh row, fills the two text lines
 * and the code field, passes the image reference to ImageLoader and sets a tap handler that opens
 * Showdarb_main with that code. The Context comes from the static Searchdarb_main.cnx when the
 * field initializer runs, ahead of the constructor body, so it must be set before an adapter is
 * built.
 */
package seldarex.co;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import seldarex.image_from_server.ImageLoader;

public class Adapter_search extends BaseAdapter {
    String[] name;
    String[] name2;
    String[] imgid;
    String[] id;
    Context context = Searchdarb_main.cnx;
    private static LayoutInflater inflater = null;
    private Holder holder;
    private ImageLoader imgLoader;

    public Adapter_search(Searchdarb_main onstage, String[] prgmNameList, String[] prgmNameList2, String[] prgmImages, String[] prgid) {
        name = prgmNameList;
        name2 = prgmNameList2;
        imgid = prgmImages;
        id = prgid;
        imgLoader = new ImageLoader(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Only the length of name is checked, so name2, imgid and id need at least as many
        // entries.
        return name.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = new Holder();
        View rowview;
        // convertView is not reused, so each call inflates a new row and creates a new Holder.
        rowview = inflater.inflate(R.layout.list_item_sear, null);

        holder.tv1 = (TextView) rowview.findViewById(R.id.txt_name);
        holder.tv2 = (TextView) rowview.findViewById(R.id.txt_toz);
        holder.tvid = (TextView) rowview.findViewById(R.id.txt_code);
        holder.img = (ImageView) rowview.findViewById(R.id.img_list);


        holder.tv1.setText(name[position]);
        holder.tv2.setText(name2[position]);
        holder.tvid.setText(id[position]);
        imgLoader.DisplayImage(imgid[position],holder.img);
        try {
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Fonts/irsans.ttf");
            holder.tv1.setTypeface(face);
            holder.tv2.setTypeface(face);
        } catch (Exception e) {
        }
        rowview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The code is read back from the tapped row's text view and trimmed, so " 42 " is
                // sent as "42".
                TextView txid = (TextView) v.findViewById(R.id.txt_code);
                String id = txid.getText().toString().trim();
                Intent i = new Intent(context, Showdarb_main.class);
                i.putExtra("code", id);
                context.startActivity(i);
            }
        });
        return rowview;
    }

    public class Holder {
        TextView tv1, tv2, tvid;
        ImageView img;
    }
}
