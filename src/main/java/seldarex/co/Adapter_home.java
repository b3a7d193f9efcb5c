/*
 * Backs a list of home items with three parallel arrays of names, image references and codes,
 * building one row per index. Each row shows the name and code, hands the image reference to an
 * ImageLoader for the row's image view, and on tap opens Showdarb_main with the row's code as the
 * "code" extra. The Context is read from home_m_main.cnx rather than from the onstage parameter,
 * so that static field must be set before construction.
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

public class Adapter_home extends BaseAdapter {
	String[] name;
	String[] imgid;
    String[] id;
	Context context=home_m_main.cnx;
	/**
	 * Static, so every adapter instance shares one inflater, and it is reassigned on each
	 * construction.
	 */
	private static LayoutInflater inflater = null;
	private Holder holder;
    private ImageLoader imgLoader;

	public Adapter_home(home_m_main onstage, String[] prgmNameList,String[] prgmImages,String[] prgid) {
		name = prgmNameList;
		imgid = prgmImages;
        id=prgid;
        imgLoader=new ImageLoader(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count comes from the name array alone, so imgid and id must hold at least as many
		// entries or getView throws ArrayIndexOutOfBoundsException.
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
		rowview = inflater.inflate(R.layout.list_item_sear, null);

		holder.tv1 = (TextView) rowview.findViewById(R.id.txt_name);
        holder.tvid = (TextView) rowview.findViewById(R.id.txt_code);
		holder.img = (ImageView) rowview.findViewById(R.id.img_list);
		holder.tv1.setText(name[position]);
        holder.tvid.setText(id[position]);

        imgLoader.DisplayImage(imgid[position], holder.img);

        try {
            Typeface face = Typeface.createFromAsset(context.getAssets(), "Fonts/irsans.ttf");
            holder.tv1.setTypeface(face);
        } catch (Exception e) {
        }
        rowview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextView txid=(TextView)v.findViewById(R.id.txt_code);
                String id=txid.getText().toString().trim();
                Intent i=new Intent(context,Showdarb_main.class);
                i.putExtra("code",id);
                context.startActivity(i);
            }
        });
		return rowview;
	}
	public class Holder {
		TextView tv1,tvid;
		ImageView img;
	}
}
