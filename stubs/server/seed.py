# Stands in for the backend's reference data: regions, breeds, rewards, clinics, foster homes, appraisers, articles, goods.
from core import DB, now

DAY = 86400000

# id, pid, level, name, area code, postcode, lat, lng
REGIONS = [
    ('110000', '0', 1, '北京市', '010', '100000', 39.9042, 116.4074), ('110100', '110000', 2, '北京市', '010', '100000', 39.9042, 116.4074),
    ('110101', '110100', 3, '东城区', '010', '100010', 39.9288, 116.4160), ('110105', '110100', 3, '朝阳区', '010', '100020', 39.9215, 116.4431),
    ('110108', '110100', 3, '海淀区', '010', '100080', 39.9561, 116.3103),
    ('310000', '0', 1, '上海市', '021', '200000', 31.2304, 121.4737), ('310100', '310000', 2, '上海市', '021', '200000', 31.2304, 121.4737),
    ('310101', '310100', 3, '黄浦区', '021', '200001', 31.2317, 121.4846), ('310104', '310100', 3, '徐汇区', '021', '200030', 31.1885, 121.4365),
    ('310115', '310100', 3, '浦东新区', '021', '200120', 31.2211, 121.5447),
    ('330000', '0', 1, '浙江省', '0571', '310000', 30.2674, 120.1528), ('330100', '330000', 2, '杭州市', '0571', '310000', 30.2741, 120.1551),
    ('330102', '330100', 3, '上城区', '0571', '310002', 30.2425, 120.1693), ('330105', '330100', 3, '拱墅区', '0571', '310011', 30.3199, 120.1420),
    ('330106', '330100', 3, '西湖区', '0571', '310013', 30.2594, 120.1304), ('330108', '330100', 3, '滨江区', '0571', '310051', 30.2083, 120.2119),
    ('330200', '330000', 2, '宁波市', '0574', '315000', 29.8683, 121.5440), ('330203', '330200', 3, '海曙区', '0574', '315000', 29.8597, 121.5509),
    ('440000', '0', 1, '广东省', '020', '510000', 23.1317, 113.2663), ('440100', '440000', 2, '广州市', '020', '510000', 23.1291, 113.2644),
    ('440104', '440100', 3, '越秀区', '020', '510030', 23.1289, 113.2668), ('440106', '440100', 3, '天河区', '020', '510630', 23.1246, 113.3612),
    ('440300', '440000', 2, '深圳市', '0755', '518000', 22.5431, 114.0579), ('440304', '440300', 3, '福田区', '0755', '518000', 22.5410, 114.0500),
    ('440305', '440300', 3, '南山区', '0755', '518000', 22.5329, 113.9305),
]

VARIETIES = [(2, -1, '狗狗'), (1, -1, '猫咪'), (3, -1, '小宠'),   # 1 cat, 2 dog, as the appraisal form's rows ask for them
             (201, 2, '金毛'), (202, 2, '泰迪'), (203, 2, '柯基'), (204, 2, '哈士奇'), (205, 2, '柴犬'), (206, 2, '拉布拉多'),
             (101, 1, '英国短毛猫'), (102, 1, '美国短毛猫'), (103, 1, '布偶猫'), (104, 1, '中华田园猫'), (105, 1, '暹罗猫'),
             (301, 3, '仓鼠'), (302, 3, '龙猫'), (303, 3, '兔子')]

# id, phone, nickName (staff accounts of shops, clinics, appraisers and the editors)
USERS = [(1, '10000000001', '宠家编辑部'), (2, '10000000002', '宠家自营店客服'), (3, '10000000003', '萌爪小铺客服'),
         (4, '10000000004', '王医生'), (5, '10000000005', '陈医生'), (6, '10000000006', '刘医生'),
         (7, '10000000007', '赵鉴定师'), (8, '10000000008', '孙鉴定师'), (9, '10000000009', '铲屎官小周')]

REWARDS = [(1, 10), (2, 20), (3, 50), (4, 100), (5, 200)]

# id, name, cityId, address, phone, lat, lon, intro
HOSPITALS = [(1, '西湖宠物医院', '330106', '杭州市西湖区文三路 100 号', '0571-88880001', 30.2772, 120.1310, '综合性宠物医院，设内科、外科、影像科，24 小时急诊。'),
             (2, '滨江爱宠动物诊所', '330108', '杭州市滨江区江南大道 200 号', '0571-88880002', 30.2100, 120.2100, '社区宠物诊所，疫苗、驱虫、绝育。'),
             (3, '朝阳宠物医院', '110105', '北京市朝阳区建国路 88 号', '010-66660003', 39.9100, 116.4600, '猫科专科门诊与犬类体检中心。')]
# id, hospitalId, userId, name, title, price, speciality
DOCTORS = [(1, 1, 4, '王医生', '主治医师', '0', '犬猫内科'), (2, 1, 5, '陈医生', '副主任医师', '19.90', '犬猫外科、骨科'),
           (3, 2, 6, '刘医生', '执业兽医师', '9.90', '皮肤病、驱虫'), (4, 3, 6, '刘医生', '执业兽医师', '0', '猫科疾病')]

# id, name, cityId, address, phone, lat, lon, star, intro
FOSTERS = [(1, '汪喵之家寄养中心', '330106', '杭州市西湖区古墩路 300 号', '0571-87770001', 30.2900, 120.1000, 4.8, '独立笼位，每日遛狗两次，可视频探望。'),
           (2, '滨江萌宠酒店', '330108', '杭州市滨江区滨盛路 50 号', '0571-87770002', 30.2050, 120.2200, 4.5, '恒温空调房，猫狗分区。'),
           (3, '浦东宠物旅馆', '310115', '上海市浦东新区张杨路 500 号', '021-57770003', 31.2300, 121.5300, 4.6, '专业护理师照看，提供接送。')]
# id, fosterId, classifyName, size, originalPrice, discountsPrice
CLASSIFIES = [(1, 1, '小型犬(10kg以下)', 'small', '80', 68.0), (2, 1, '中型犬(10-25kg)', 'middle', '120', 98.0), (3, 1, '猫咪单间', 'small', '70', 60.0),
              (4, 2, '小型犬(10kg以下)', 'small', '90', 75.0), (5, 2, '大型犬(25kg以上)', 'big', '180', 150.0),
              (6, 3, '猫咪单间', 'small', '85', 80.0), (7, 3, '中型犬(10-25kg)', 'middle', '140', 120.0)]

# id, userId, name, title, price, speciality, honor
APPRAISERS = [(1, 7, '赵鉴定师', '高级犬种鉴定师', '0', '犬类血统鉴定', 'CKU 认证鉴定师'),
              (2, 8, '孙鉴定师', '猫种鉴定师', '9.90', '猫类品种鉴定', 'CFA 认证裁判'),
              (3, 7, '赵鉴定师(加急)', '高级犬种鉴定师', '29.90', '犬类加急鉴定', 'CKU 认证鉴定师')]

# id, type (0 cat, 1 dog, 2 small pets, 3 other), title, brief
ARTICLES = [(1, 1, '幼犬到家第一周要注意什么', '环境适应、饮食过渡与疫苗时间表。'), (2, 1, '狗狗每天要遛多久', '按体型和年龄安排运动量。'),
            (3, 0, '猫咪为什么会呕吐毛球', '认识毛球症以及日常预防方法。'), (4, 0, '新手养猫必备清单', '猫砂盆、猫抓板、主粮怎么选。'),
            (5, 2, '仓鼠笼子怎么布置', '垫材、跑轮和躲避屋的选择。'), (6, 2, '龙猫的洗澡方式：浴沙', '龙猫不能沾水，浴沙的用法。'),
            (7, 3, '宠物出行的注意事项', '航空箱、证件与应激处理。'), (8, 3, '春季驱虫指南', '体内外驱虫的频率与用药。')]

# id, title, brief, options (vote option names)
ACTIVITIES = [(1, '最萌宠物评选', '为你心中最萌的宠物投上一票，晒图还能参与抽奖。', ['金毛', '布偶猫', '柯基', '龙猫']),
              (2, '晒晒我家主子', '发布宠物日常动态即可参与，优质内容将被精选。', [])]

SHOPS = [(11, 2, '宠家自营旗舰店', '0571-86660001', 99.0, 10.0), (12, 3, '萌爪小铺', '0571-86660002', 59.0, 8.0)]   # id (apart from the users' ids: a shop's chat account bears it), userId, name, phone, free-shipping threshold, freight
BRANDS = [(1, '优宠', 'Y'), (2, '萌爪', 'M'), (3, '汪喵', 'W'), (4, '好主人', 'H')]
# id, pid, level, name
CATEGORIES = [(1, 0, 1, '主粮'), (11, 1, 2, '狗粮'), (111, 11, 3, '幼犬粮'), (112, 11, 3, '成犬粮'), (12, 1, 2, '猫粮'), (121, 12, 3, '幼猫粮'), (122, 12, 3, '成猫粮'),
              (2, 0, 1, '零食'), (21, 2, 2, '狗零食'), (211, 21, 3, '肉干'), (22, 2, 2, '猫零食'), (221, 22, 3, '猫条'),
              (3, 0, 1, '日用品'), (31, 3, 2, '出行'), (311, 31, 3, '牵引绳'), (32, 3, 2, '玩具'), (321, 32, 3, '逗猫棒'),
              (4, 0, 1, '清洁用品'), (41, 4, 2, '猫砂'), (411, 41, 3, '豆腐猫砂'), (42, 4, 2, '洗护'), (421, 42, 3, '宠物沐浴露'),
              (5, 0, 1, '医疗用品'), (51, 5, 2, '驱虫'), (511, 51, 3, '体内驱虫药')]
# spu id, shopId, brandId, category (level 3), name, [(sku id, spec, color, price, stock)]
GOODS = [(1, 11, 1, 111, '优宠幼犬粮 鸡肉配方', [(11, '1.5kg', '原味', '59.00', 50), (12, '5kg', '原味', '169.00', 20)]),
         (2, 11, 1, 112, '优宠成犬粮 牛肉配方', [(21, '2kg', '牛肉味', '79.00', 40), (22, '10kg', '牛肉味', '299.00', 10)]),
         (3, 11, 3, 121, '汪喵幼猫粮 三文鱼', [(31, '1kg', '三文鱼', '49.00', 60), (32, '4kg', '三文鱼', '159.00', 15)]),
         (4, 12, 3, 122, '汪喵成猫粮 全价冻干', [(41, '1.8kg', '鸡肉', '89.00', 30)]),
         (5, 12, 2, 211, '萌爪鸡肉干', [(51, '100g', '鸡肉', '19.90', 100), (52, '400g', '鸡肉', '59.90', 40)]),
         (6, 12, 2, 221, '萌爪猫条 金枪鱼', [(61, '15g*20支', '金枪鱼', '29.90', 80), (62, '15g*50支', '金枪鱼', '65.00', 30)]),
         (7, 11, 4, 311, '好主人伸缩牵引绳', [(71, '3米', '蓝色', '39.00', 25), (72, '5米', '红色', '49.00', 25)]),
         (8, 12, 2, 321, '羽毛逗猫棒', [(81, '单支', '彩色', '9.90', 200)]),
         (9, 11, 4, 411, '好主人豆腐猫砂', [(91, '6L', '原味', '35.00', 60), (92, '6L*4包', '绿茶', '119.00', 20)]),
         (10, 11, 4, 421, '好主人宠物沐浴露', [(101, '500ml', '除菌', '45.00', 35)]),
         (11, 11, 1, 511, '体内驱虫片', [(111, '4片装', '小型犬', '58.00', 50), (112, '4片装', '大型犬', '88.00', 50)])]

COMPANIES = [(1, '安心宠运', '400-800-0001', '空运/专车'), (2, '萌宠速递', '400-800-0002', '专车'), (3, '飞宠航空托运', '400-800-0003', '空运')]
COMPANY_COMMENTS = [(1, 9, 5.0, '全程有视频反馈，狗狗状态很好。'), (1, 9, 4.5, '准时送达，服务周到。'), (2, 9, 4.0, '司机很有耐心。')]

def img(name):
    return '@/img/%s.png' % name

def load():
    t = now()
    for rid, pid, lvl, name, cc, post, lat, lng in REGIONS:
        path = [name]
        p = next((r for r in REGIONS if r[0] == pid), None)
        while p:
            path.insert(0, p[3])
            p = next((r for r in REGIONS if r[0] == p[1]), None)
        DB['regions'][rid] = dict(id=rid, pid=pid, level=lvl, name=name, sname=name.rstrip('省市区'), citycode=cc, yzcode=post,
                                  lat=str(lat), lng=str(lng), mername='中国,' + ','.join(path), pinyin='', status=1, createTime=t)
    for vid, pid, name in VARIETIES:
        DB['varieties'][vid] = dict(id=vid, pid=pid, name=name, level=1 if pid == -1 else 2, icon=img('variety%d' % vid), status=1, createTime=t)
    for uid, phone, nick in USERS:
        DB['users'][uid] = dict(id=uid, phone=phone, nickName=nick, headPic=img('user%d' % uid), sex=0, age='', moodLog='', backgroundImg='',
                                province='', city='', district='', grade='1', isLive='0', salt='', pwd=None, createTime=t - 90 * DAY)
    for rid, m in REWARDS:
        DB['rewards'][rid] = dict(id=rid, money=float(m), moneyType='1', type='1', status='1', iosShopId='', createTime=t)
    for hid, name, city, addr, phone, lat, lon, intro in HOSPITALS:
        DB['hospitals'][hid] = dict(id=hid, name=name, address=addr, phone=phone, lat=lat, lon=lon, introduction=intro, logo=img('hospital%d' % hid),
                                    pics=[img('hospital%d_%d' % (hid, i)) for i in (1, 2)], status=1, createTime=t, **_parts(city))
    for did, hid, uid, name, title, price, spec in DOCTORS:
        DB['doctors'][did] = dict(id=did, petHospitalId=hid, userId=uid, name=name, title=title, price=price, speciality=spec, head=img('user%d' % uid),
                                  curriculumVitae='%s，从事宠物临床工作多年，擅长%s。' % (title, spec), employmentTime='2015', isShow=1, status=1, createTime=t)
    for fid, name, city, addr, phone, lat, lon, star, intro in FOSTERS:
        DB['fosters'][fid] = dict(id=fid, name=name, address=addr, phone=phone, lat=lat, lon=lon, star=star, intro=intro, logo=img('foster%d' % fid),
                                  header=img('foster%d_head' % fid), userId=1, status=1, createTime=t, **_parts(city))
    for cid, fid, name, size, orig, disc in CLASSIFIES:
        DB['classifies'][cid] = dict(id=cid, petFosterHospitalId=fid, classifyName=name, size=size, originalPrice=orig, discountsPrice=disc,
                                     spec='天', num=10, pic=img('classify%d' % cid), star='5', status=1, createTime=t)
    for aid, uid, name, title, price, spec, honor in APPRAISERS:
        DB['appraisers'][aid] = dict(id=aid, userId=uid, name=name, title=title, price=price, speciality=spec, honor=honor, head=img('user%d' % uid),
                                     resume='%s，%s，专注%s十年。' % (name, honor, spec), age='10', record='', hospitalId=1, fansNum=0, status=1, createTime=t)
    for aid, typ, title, brief in ARTICLES:
        DB['articles'][aid] = dict(id=aid, type=typ, title=title, brief=brief, cover=img('article%d' % aid), writerId=1, publishStatus=1,
                                   detail='<h3>%s</h3><p>%s</p><p><img src="%s"/></p>' % (title, brief, img('article%d' % aid)), createTime=t - aid * DAY)
    for aid, title, brief, options in ACTIVITIES:
        DB['activities'][aid] = dict(id=aid, title=title, brief=brief, cover=img('activity%d' % aid), detail='<p>%s</p>' % brief,
                                     activityType=3 if options else 1, voteName='投票' if options else '', startTime=t - 3 * DAY, endTime=t + 30 * DAY,
                                     publishStatus=1, createTime=t - 4 * DAY)
        for n, o in enumerate(options):
            oid = aid * 100 + n + 1
            DB['voteOptions'][oid] = dict(id=oid, activityId=aid, name=o, createTime=t)
    for sid, uid, name, phone, free, freight in SHOPS:
        DB['shops'][sid] = dict(id=sid, userId=uid, name=name, phone=phone, freeOver=free, freight=freight, province='330000', city='330100',
                                district='330106', address='杭州市西湖区', logo=img('shop%d' % sid), introduction=name, status=1, createTime=t)
    for bid, name, letter in BRANDS:
        DB['brands'][bid] = dict(id=bid, name=name, letter=letter)
    for cid, pid, lvl, name in CATEGORIES:
        DB['categories'][cid] = dict(id=cid, pid=pid, categoryLevel=lvl, categoryName=name, pic=img('category%d' % cid), status=1, createTime=t)
    for gid, sid, bid, cat, name, skus in GOODS:
        two = DB['categories'][cat]['pid']
        DB['spus'][gid] = dict(id=gid, shopId=sid, brandId=bid, oneCategoryId=DB['categories'][two]['pid'], twoCategoryId=two, threeCategoryId=cat,
                               goodsName=name, descript=name + '，正品保障。', content='<p>%s</p><p><img src="%s"/></p>' % (name, img('goods%d_d' % gid)),
                               function='日常', logistics='快递', saleAfter='7天无理由退换', weight='1', volume='', video='',
                               pics=[img('goods%d' % gid), img('goods%d_2' % gid)], status=1, createTime=t - gid * DAY)
        for kid, spec, color, price, stock in skus:
            DB['skus'][kid] = dict(id=kid, spuId=gid, shopId=sid, name=name, specifications=spec, color=color, price=price, num=stock,
                                   image=img('sku%d' % kid), weight='1', putawayStatus=1, status=1, createTime=t)
    for cid, name, phone, transport in COMPANIES:
        DB['companies'][cid] = dict(id=cid, name=name, phone=phone, transport=transport)
    for n, (cid, uid, score, text) in enumerate(COMPANY_COMMENTS):
        DB['companyComments'][n + 1] = dict(id=n + 1, checkedCompanyId=cid, userId=uid, score=score, comment=text,
                                            createTime=t - (n + 5) * DAY)

def _parts(rid):
    return dict(province=rid[:2] + '0000', city=rid[:4] + '00', district=rid, cityId=rid)
