/*
 * Renders evaluation rows through BaseQuickAdapter, which inflates shop_item_list_evaluate for
 * each row and calls convert with that row's item. convert writes the masked user name, the date,
 * the star score and the description, then loads the avatar with icon_yuan as the default image.
 */
package com.velviro.shop.adpater;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velviro.common.cjyimageloader.CjyImageLoaderStrategyManager;
import com.velviro.shop.bean.ItemEvaluateInfoBean;
import com.fenbevel.R;

import java.util.List;

/**
 * 评价adapter
 */

public class EvaLuateListAdapter extends BaseQuickAdapter<ItemEvaluateInfoBean, BaseViewHolder> {
    public EvaLuateListAdapter(@Nullable List<ItemEvaluateInfoBean> data) {
        super(R.layout.shop_item_list_evaluate, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, ItemEvaluateInfoBean item) {
        // The calls chain because each setText returns the same helper.
        helper.setText(R.id.id_tvName, maskName(item.getUserName()))
                .setText(R.id.id_tvDate, item.getReturnDate())
                .setText(R.id.id_tvStars, item.getStar() + ".0")//评分为int类型，末尾加 ".0" 显示
                .setText(R.id.id_tvDesc, item.getDescription());
        CjyImageLoaderStrategyManager.newInstance().showImage(helper.getView(R.id.id_imgHead),
                item.getImageUrl(), CjyImageLoaderStrategyManager.getDefaultOptions(true, R.drawable.icon_yuan));
    }

    /***
     * 对用户名进行掩码处理：保留首尾字符，中间显示为 **；只有一个字符时在后面加 *。
     */
    private String maskName(String name) {
        // A null or empty name returns an empty string, which also keeps chars[0] below from
        // failing.
        if (name == null || name.isEmpty()) {
            return "";
        }
        //先拆分名字，将名字拆分为字符数组
        char[] chars = name.toCharArray();
        // Example: "abcd" gives "a**d". "ab" gives "a**b", because two characters still take the
        // first-and-last branch. "x" gives "x*".
        return chars.length >= 2 ? chars[0] + "**" + chars[chars.length - 1]
                : chars[0] + "*";
    }
}
