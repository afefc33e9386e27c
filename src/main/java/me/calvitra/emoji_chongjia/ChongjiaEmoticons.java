/*
 * A fixed, ordered table mapping bracketed emoticon names such as "[aini]" to drawable ids in this
 * module's resources. It is filled once when the class is loaded.
 */
package me.calvitra.emoji_chongjia;

import java.util.LinkedHashMap;

/**
 * 宠家自定义表情："[名称]" -> 图片
 */
public class ChongjiaEmoticons {
    /**
     * LinkedHashMap keeps insertion order, so iterating it yields the emoticons in the order they
     * are put below. Each key includes the square brackets, the form that HashMapEmoticonFilter's
     * pattern matches and then looks up whole in a map. The lookup is exact and case-sensitive:
     * "[ok]" is found, but "[OK]" or "[ok ]" is not.
     */
    public static final LinkedHashMap<String, Integer> ChongjiaHashMap = new LinkedHashMap<>();

    static {
        // Each key's name inside the brackets matches its resource's suffix after "emoji_". A new
        // entry must keep the brackets and contain no inner bracket, or the filter pattern never
        // produces it as a match.
        ChongjiaHashMap.put("[aini]", R.mipmap.emoji_aini);
        ChongjiaHashMap.put("[aoman]", R.mipmap.emoji_aoman);
        ChongjiaHashMap.put("[baibai]", R.mipmap.emoji_baibai);
        ChongjiaHashMap.put("[bangqiu]", R.mipmap.emoji_bangqiu);
        ChongjiaHashMap.put("[baobao]", R.mipmap.emoji_baobao);
        ChongjiaHashMap.put("[bishi]", R.mipmap.emoji_bishi);
        ChongjiaHashMap.put("[bixin]", R.mipmap.emoji_bixin);
        ChongjiaHashMap.put("[bizui]", R.mipmap.emoji_bizui);
        ChongjiaHashMap.put("[chanzi]", R.mipmap.emoji_chanzi);
        ChongjiaHashMap.put("[chiguaqunzhong]", R.mipmap.emoji_chiguaqunzhong);
        ChongjiaHashMap.put("[chijing]", R.mipmap.emoji_chijing);
        ChongjiaHashMap.put("[daikouzhao]", R.mipmap.emoji_daikouzhao);
        ChongjiaHashMap.put("[daizhi]", R.mipmap.emoji_daizhi);
        ChongjiaHashMap.put("[daku]", R.mipmap.emoji_daku);
        ChongjiaHashMap.put("[deyi]", R.mipmap.emoji_deyi);
        ChongjiaHashMap.put("[doumaobang]", R.mipmap.emoji_doumaobang);
        ChongjiaHashMap.put("[feidie]", R.mipmap.emoji_feidie);
        ChongjiaHashMap.put("[fumo]", R.mipmap.emoji_fumo);
        ChongjiaHashMap.put("[ganlanqiu]", R.mipmap.emoji_ganlanqiu);
        ChongjiaHashMap.put("[gouliang]", R.mipmap.emoji_gouliang);
        ChongjiaHashMap.put("[goupen]", R.mipmap.emoji_goupen);
        ChongjiaHashMap.put("[gouwo]", R.mipmap.emoji_gouwo);
        ChongjiaHashMap.put("[guantou]", R.mipmap.emoji_guantou);
        ChongjiaHashMap.put("[gutou]", R.mipmap.emoji_gutou);
        ChongjiaHashMap.put("[guzhang]", R.mipmap.emoji_guzhang);
        ChongjiaHashMap.put("[haixiu]", R.mipmap.emoji_haixiu);
        ChongjiaHashMap.put("[hanxiao]", R.mipmap.emoji_hanxiao);
        ChongjiaHashMap.put("[heng]", R.mipmap.emoji_heng);
        ChongjiaHashMap.put("[home]", R.mipmap.emoji_home);
        ChongjiaHashMap.put("[hua]", R.mipmap.emoji_hua);
        ChongjiaHashMap.put("[jianjiaoji]", R.mipmap.emoji_jianjiaoji);
        ChongjiaHashMap.put("[jianxiao]", R.mipmap.emoji_jianxiao);
        ChongjiaHashMap.put("[jingkong]", R.mipmap.emoji_jingkong);
        ChongjiaHashMap.put("[jinzhang]", R.mipmap.emoji_jinzhang);
        ChongjiaHashMap.put("[kelian]", R.mipmap.emoji_kelian);
        ChongjiaHashMap.put("[kesou]", R.mipmap.emoji_kesou);
        ChongjiaHashMap.put("[kun]", R.mipmap.emoji_kun);
        ChongjiaHashMap.put("[laoshu]", R.mipmap.emoji_laoshu);
        ChongjiaHashMap.put("[leiliumanmian]", R.mipmap.emoji_leiliumanmian);
        ChongjiaHashMap.put("[maoxianqiu]", R.mipmap.emoji_maoxianqiu);
        ChongjiaHashMap.put("[nanguo]", R.mipmap.emoji_nanguo);
        ChongjiaHashMap.put("[nanshou]", R.mipmap.emoji_nanshou);
        ChongjiaHashMap.put("[ok]", R.mipmap.emoji_ok);
        ChongjiaHashMap.put("[qianyinsheng]", R.mipmap.emoji_qianyinsheng);
        ChongjiaHashMap.put("[qinqin]", R.mipmap.emoji_qinqin);
        ChongjiaHashMap.put("[qiu]", R.mipmap.emoji_qiu);
        ChongjiaHashMap.put("[qiudale]", R.mipmap.emoji_qiudale);
        ChongjiaHashMap.put("[renne]", R.mipmap.emoji_renne);
        ChongjiaHashMap.put("[se]", R.mipmap.emoji_se);
        ChongjiaHashMap.put("[shihua]", R.mipmap.emoji_shihua);
        ChongjiaHashMap.put("[shuai]", R.mipmap.emoji_shuai);
        ChongjiaHashMap.put("[shuijiao]", R.mipmap.emoji_shuijiao);
        ChongjiaHashMap.put("[tiaopi]", R.mipmap.emoji_tiaopi);
        ChongjiaHashMap.put("[touxiao]", R.mipmap.emoji_touxiao);
        ChongjiaHashMap.put("[wa]", R.mipmap.emoji_wa);
        ChongjiaHashMap.put("[wangqiu]", R.mipmap.emoji_wangqiu);
        ChongjiaHashMap.put("[weixiao]", R.mipmap.emoji_weixiao);
        ChongjiaHashMap.put("[wuyu]", R.mipmap.emoji_wuyu);
        ChongjiaHashMap.put("[xiangquan]", R.mipmap.emoji_xiangquan);
        ChongjiaHashMap.put("[xiaochuyanlei]", R.mipmap.emoji_xiaochuyanlei);
        ChongjiaHashMap.put("[ye]", R.mipmap.emoji_ye);
        ChongjiaHashMap.put("[yinxian]", R.mipmap.emoji_yinxian);
        ChongjiaHashMap.put("[yiwen]", R.mipmap.emoji_yiwen);
        ChongjiaHashMap.put("[yu]", R.mipmap.emoji_yu);
        ChongjiaHashMap.put("[yun]", R.mipmap.emoji_yun);
        ChongjiaHashMap.put("[zhuakuang]", R.mipmap.emoji_zhuakuang);
        ChongjiaHashMap.put("[ziya]", R.mipmap.emoji_ziya);
        ChongjiaHashMap.put("[zuoguilian]", R.mipmap.emoji_zuoguilian);
        // This last put makes it the final entry when the map is iterated.
        ChongjiaHashMap.put("[zuqiu]", R.mipmap.emoji_zuqiu);
    }
}
