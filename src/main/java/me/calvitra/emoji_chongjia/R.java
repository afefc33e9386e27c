package me.calvitra.emoji_chongjia;

public final class R {
    private R() {}

    public static final class mipmap {
        private mipmap() {}

        public static final int emoji_aini = 0x7f0e0068;
        public static final int emoji_aoman = 0x7f0e0069;
        public static final int emoji_baibai = 0x7f0e006a;
        public static final int emoji_bangqiu = 0x7f0e006b;
        public static final int emoji_baobao = 0x7f0e006c;
        public static final int emoji_bishi = 0x7f0e006d;
        public static final int emoji_bixin = 0x7f0e006e;
        public static final int emoji_bizui = 0x7f0e006f;
        public static final int emoji_chanzi = 0x7f0e0070;
        public static final int emoji_chiguaqunzhong = 0x7f0e0071;
        public static final int emoji_chijing = 0x7f0e0072;
        public static final int emoji_daikouzhao = 0x7f0e0073;
        public static final int emoji_daizhi = 0x7f0e0074;
        public static final int emoji_daku = 0x7f0e0075;
        public static final int emoji_deyi = 0x7f0e0076;
        public static final int emoji_doumaobang = 0x7f0e0077;
        public static final int emoji_feidie = 0x7f0e0078;
        public static final int emoji_fumo = 0x7f0e0079;
        public static final int emoji_ganlanqiu = 0x7f0e007a;
        public static final int emoji_gouliang = 0x7f0e007b;
        public static final int emoji_goupen = 0x7f0e007c;
        public static final int emoji_gouwo = 0x7f0e007d;
        public static final int emoji_guantou = 0x7f0e007e;
        public static final int emoji_gutou = 0x7f0e007f;
        public static final int emoji_guzhang = 0x7f0e0080;
        public static final int emoji_haixiu = 0x7f0e0081;
        public static final int emoji_hanxiao = 0x7f0e0082;
        public static final int emoji_heng = 0x7f0e0083;
        public static final int emoji_home = 0x7f0e0084;
        public static final int emoji_hua = 0x7f0e0085;
        public static final int emoji_jianjiaoji = 0x7f0e0086;
        public static final int emoji_jianxiao = 0x7f0e0087;
        public static final int emoji_jingkong = 0x7f0e0088;
        public static final int emoji_jinzhang = 0x7f0e0089;
        public static final int emoji_kelian = 0x7f0e008a;
        public static final int emoji_kesou = 0x7f0e008b;
        public static final int emoji_kun = 0x7f0e008c;
        public static final int emoji_laoshu = 0x7f0e008d;
        public static final int emoji_leiliumanmian = 0x7f0e008e;
        public static final int emoji_maoxianqiu = 0x7f0e008f;
        public static final int emoji_nanguo = 0x7f0e0090;
        public static final int emoji_nanshou = 0x7f0e0091;
        public static final int emoji_ok = 0x7f0e0092;
        public static final int emoji_qianyinsheng = 0x7f0e0093;
        public static final int emoji_qinqin = 0x7f0e0094;
        public static final int emoji_qiu = 0x7f0e0095;
        public static final int emoji_qiudale = 0x7f0e0096;
        public static final int emoji_renne = 0x7f0e0097;
        public static final int emoji_se = 0x7f0e0098;
        public static final int emoji_shihua = 0x7f0e0099;
        public static final int emoji_shuai = 0x7f0e009a;
        public static final int emoji_shuijiao = 0x7f0e009b;
        public static final int emoji_tiaopi = 0x7f0e009c;
        public static final int emoji_touxiao = 0x7f0e009d;
        public static final int emoji_wa = 0x7f0e009e;
        public static final int emoji_wangqiu = 0x7f0e009f;
        public static final int emoji_weixiao = 0x7f0e00a0;
        public static final int emoji_wuyu = 0x7f0e00a1;
        public static final int emoji_xiangquan = 0x7f0e00a2;
        public static final int emoji_xiaochuyanlei = 0x7f0e00a3;
        public static final int emoji_ye = 0x7f0e00a4;
        public static final int emoji_yinxian = 0x7f0e00a5;
        public static final int emoji_yiwen = 0x7f0e00a6;
        public static final int emoji_yu = 0x7f0e00a7;
        public static final int emoji_yun = 0x7f0e00a8;
        public static final int emoji_zhuakuang = 0x7f0e00a9;
        public static final int emoji_ziya = 0x7f0e00aa;
        public static final int emoji_zuoguilian = 0x7f0e00ab;
        public static final int emoji_zuqiu = 0x7f0e00ac;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f110052;
    }
}
