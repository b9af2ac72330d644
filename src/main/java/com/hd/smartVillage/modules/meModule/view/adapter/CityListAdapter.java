/*
 * Backs a city-picker ListView in which row 0 is a current-location row and every later row shows
 * a city name under an optional first-letter header. The constructor takes the city list and a
 * caller-supplied map, and initData walks the list once. It writes the first index of each letter
 * group into that map and into firstLetterArray. getView repeats the same letter comparison for
 * each row to decide whether the header shows. Every row passes its position to the registered
 * click listener.
 */
package com.hd.smartVillage.modules.meModule.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.modules.meModule.entity.City;
import com.hd.smartVillage.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 *Description
 * 城市列表的适配器
 */

public class CityListAdapter extends BaseAdapter {
    private Context context;
    private List<City> allCities ;  //所有城市列表
    private Map<String,Integer> letterIndex;    //每个首字母对应的位置

    private LayoutInflater inflater;
    /**
     * Holds the group letter at each index where a new letter group begins; all other slots stay
     * null.
     */
    private String[] firstLetterArray;

    private final int VIEW_TYPE = 5;

    private OnitemClickListener onitemClickListener;

    public CityListAdapter(Context context, List<City> allCities, Map<String, Integer> letterIndex){
        this.context = context;
        this.allCities = allCities;
        this.letterIndex = letterIndex;
        inflater = LayoutInflater.from(context);
        initData();
    }

    /**
     * Marks each index whose first letter differs from the previous city's letter, storing letter
     * to index in letterIndex and the letter in firstLetterArray. If rows 1 to 3 have pinyin
     * anqing, anshan and beijing, the map gets A→1 and B→3. A letter that reappears after another
     * group overwrites its earlier index.
     */
    private void initData(){
        firstLetterArray = new String[allCities.size()];
        String lastPinyin = " ";
        for (int i= 0;i<allCities.size(); i++){
            String letter = getAlpha(allCities.get(i).getPinyin());
            // For the first two cities the previous letter is a single space, which getAlpha never
            // returns, so index 0 and index 1 always start a group.
            String letterLast = (i - 1)>=1 ? getAlpha(allCities.get(i-1).getPinyin()) : lastPinyin;
            if(!letterLast.equals(letter)){
                letter = getAlpha(allCities.get(i).getPinyin());
                letterIndex.put(letter,i);
                firstLetterArray[i] = letter;
            }

        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
       // Row 0 keeps a type of its own, so its location view, which carries no Holder tag, is
       // never handed back as convertView for a city row. Positions 1 to 3 get types 1 to 3, and
       // every later row gets 4.
       return position<VIEW_TYPE-1?position:VIEW_TYPE-1;
    }

    @Override
    public int getCount() {
        if(StringUtils.isEmpty(allCities)){
            return 0;
        }
        return allCities.size();
    }

    @Override
    public Object getItem(int position) {
        return allCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The location row is inflated fresh on every call and ignores convertView. An empty name
        // shows the not-located label instead of a city.
        if (position == 0) {
            convertView = inflater.inflate(R.layout.item_city_location, null);
            if(TextUtils.isEmpty(allCities.get(position).getName())){
                ((TextView) convertView.findViewById(R.id.tv_location_label)).setText(inflater.getContext().getString(R.string.current_no_locate));
            }else{
                ((TextView) convertView.findViewById(R.id.tv_location)).setText(allCities.get(position).getName());
            }
        }else {
            Holder holder = null;
            // Reuses the Holder stored in the view's tag, so findViewById runs only when a row is
            // first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_city_list, null);
                holder = new Holder();
                holder.letter = (TextView) convertView.findViewById(R.id.tv_letter);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.name.setText(allCities.get(position).getName());
            //取拼音首字母，不是字母显示#
            String currentLetter = getAlpha(allCities.get(position).getPinyin());
            // The header text shows only when the first letter differs from the previous row's
            // letter. Row 1 always starts a group, since row 0 is the location row.
            String preLetter = (position - 1) >= 1 ? getAlpha(allCities.get(position - 1).getPinyin()) : " ";
            //当前的首字母和上一个首字母相同 就隐藏
            if (preLetter.equals(currentLetter)) {
                holder.letter.setVisibility(View.GONE);
            } else {
                holder.letter.setVisibility(View.VISIBLE);
                holder.letter.setText(currentLetter);
            }
        }

        // Every row, the location row included, reports its position. A click does nothing until a
        // listener is set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onitemClickListener!=null){
                    onitemClickListener.OnClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Returns the upper-cased first character of the trimmed pinyin when it is an ASCII letter,
     * and # otherwise; null or blank input also gives #. For example, " beijing" gives B and "123"
     * gives #.
     */
    private String getAlpha(String str) {
        if (str==null){
            return "#";
        }
        if (str.trim().length()==0) {
            return "#";
        }
        char c = str.trim().substring(0,1).charAt(0);
        //正则表达
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            return "#";
        }
    }

    /**
     * Caches the header and name TextViews of one city row.
     */
    class Holder {
        TextView letter,name;

    }

    /**
     * 点击回调
     */
    public interface OnitemClickListener{
        void OnClick(int position);
    }

    public OnitemClickListener getOnitemClickListener() {
        return onitemClickListener;
    }

    public void setOnitemClickListener(OnitemClickListener onitemClickListener) {
        this.onitemClickListener = onitemClickListener;
    }

    /**
     * A null list is ignored. Otherwise the given map becomes letterIndex, initData refills it
     * from the current allCities, and the ListView redraws.
     */
    public void setData(List<City> listAllCity, Map<String, Integer> countrysLeter) {
        if (listAllCity != null) {
            letterIndex = countrysLeter;
            initData();
            notifyDataSetChanged();
        }
    }
}
