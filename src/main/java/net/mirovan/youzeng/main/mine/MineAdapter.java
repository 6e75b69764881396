/*
 * Grid adapter for the personal page: each MineEntity is drawn with the item_mine layout, with its
 * icon resource going into item_iv and its title into item_title.
 */
package net.mirovan.youzeng.main.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.bean.MineEntity;

public class MineAdapter extends BaseQuickAdapter<MineEntity, BaseViewHolder> {

    public MineAdapter(List<MineEntity> item) {
        super(R.layout.item_mine, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineEntity item) {
        helper.setImageResource(R.id.item_iv, item.getIconRes());
        helper.setText(R.id.item_title, item.getTitle());
    }
}
