# Stands in for the backend's mall routes: catalogue, cart, addresses, orders, logistics, evaluations and after-sales.
import random, time
from core import (DB, PAID_HOOKS, SEQ, author, fail_if, get, money, new, newest, now, paged, pay_request, region_parts, region_text,
                  route, rows, toint, tonum)

SOLD = (220, 300, 310, 601, 620, 700)
CLOSED = (410, 501, 502, 503, 610, 620, 700)
UNPAID_LIMIT = 30 * 60 * 1000

def cat_name(cid):
    return (DB['categories'].get(cid) or {}).get('categoryName', '')

def skus_of(gid):
    return sorted((k for k in DB['skus'].values() if k['spuId'] == gid), key=lambda k: k['id'])

def sale_num(gid=None, sku=None):
    return sum(toint(i['goodsCnt']) for o in DB['orders'].values() if o['orderStatus'] in SOLD for i in o['itemList']
               if (gid is None or i['goodsSpuId'] == gid) and (sku is None or i['goodsSkuId'] == sku))

def spu_dto(g):
    return dict(id=g['id'], goodsName=g['goodsName'], image=g['pics'][0], price=min((k['price'] for k in skus_of(g['id'])), key=float),
                saleNum=sale_num(g['id']), oneCategoryName=cat_name(g['oneCategoryId']), twoCategoryName=cat_name(g['twoCategoryId']),
                threeCategoryName=cat_name(g['threeCategoryId']))

@route('/mall/app/v1/goods/showMall')
def show_mall(req):
    goods = sorted((spu_dto(g) for g in DB['spus'].values()), key=lambda d: (-d['saleNum'], d['id']))
    return paged(req, goods, 'goodsSpuDtoList')

@route('/mall/app/v1/goods/selectMall')
def select_mall(req):
    goods = list(DB['spus'].values())
    cats = lambda g: (g['oneCategoryId'], g['twoCategoryId'], g['threeCategoryId'])
    if req.i('brandId'):
        goods = [g for g in goods if g['brandId'] == req.i('brandId')]
    if req.i('categoryId'):
        goods = [g for g in goods if req.i('categoryId') in cats(g)]
    if (req.s('categoryName') or '').strip():
        goods = [g for g in goods if any(req.s('categoryName').strip() in cat_name(c) for c in cats(g))]
    if (req.s('goodsName') or '').strip():
        words = req.s('goodsName').split()
        goods = [g for g in goods if all(w in g['goodsName'] + ''.join(cat_name(c) for c in cats(g)) + DB['brands'][g['brandId']]['name']
                                         for w in words)]
    dtos = [spu_dto(g) for g in goods]
    if req.i('saleNumSort') == 1:
        dtos.sort(key=lambda d: -d['saleNum'])
    if req['priceSort'] not in (None, ''):
        dtos.sort(key=lambda d: float(d['price']), reverse=req.i('priceSort') == 1)
    return paged(req, dtos, 'goodsSpuDtoList')

@route('/mall/app/v1/goods/getBrandAndCategory')
def brand_category(req):
    return dict(goodsBrandList=[dict(b, isChecked=False) for b in sorted(DB['brands'].values(), key=lambda b: b['letter'])],
                goodsCategoryList=[dict(id=c['id'], categoryName=c['categoryName'], isChecked=False)
                                   for c in DB['categories'].values() if c['categoryLevel'] == 2])

route('/mall/app/v1/category/getCategoryAll')(lambda req: list(DB['categories'].values()))

@route('/mall/app/v1/goods/getSkuById')
def spu_detail(req):
    g = get('spus', req['id'] or req['spuId'], '商品')
    shop = DB['shops'][g['shopId']]
    spu = dict(g, brand=DB['brands'][g['brandId']]['name'], shopName=shop['name'], price=spu_dto(g)['price'], saleNum=sale_num(g['id']),
               auditStatus=1, putawayStatus=1, upperMode=1, reduceStockMode=1, upperTime=g['createTime'], pics=None)
    return dict(goodsSpu=spu, spuPicList=g['pics'], skuPicList=[k['image'] for k in skus_of(g['id'])])

def sku_view(k):
    g = DB['spus'][k['spuId']]
    return dict(k, num=str(k['num']), saleNum=sale_num(sku=k['id']), oneCategoryId=g['oneCategoryId'], twoCategoryId=g['twoCategoryId'],
                threeCategoryId=g['threeCategoryId'], alertNum=None, collectNum=None, sort=None, upperMode=None, upperTime=None)

@route('/mall/app/v1/goods/specificationList')
def spec_list(req):
    g = get('spus', req['id'] or req['spuId'] or req['goodsSpuId'], '商品')
    return [sku_view(k) for k in skus_of(g['id'])]

@route('/mall/app/v1/goods/commentDetailsList')
def goods_comments(req):
    gid = toint(req['id'])
    evs = [dict(author(e['userId']), id=e['id'], userId=e['userId'], orderId=e['orderId'], goodsSkuId=e['skuId'], goodsSpuId=e['spuId'],
                score=int(round(e['score'])), comment=e['comment'], createTime=e['createTime'], staticResources=[], shopComment=None,
                shopTime=None, addComment=None, addTime=None) for e in newest(rows('evaluations', spuId=gid))]
    return paged(req, evs, 'goodsCommentDtoList')

@route('/mall/app/v1/goodsCollect/findUserGoodsCollect')
def goods_collects(req):
    u = req.user()
    items = []
    for c in newest(rows('collects', userId=u['id'], type='1')):
        g = DB['spus'][c['targetId']]
        items.append(dict(id=c['id'], goodsName=g['goodsName'], image=g['pics'][0], price=spu_dto(g)['price'], skuId=skus_of(g['id'])[0]['id']))
    return paged(req, items, 'goodsCollectList')

@route('/mall/app/v1/shopCollect/findUserShopCollect')
def shop_collects(req):
    u = req.user()
    items = [dict(id=c['id'], shopId=c['targetId'], name=DB['shops'][c['targetId']]['name'], header=DB['shops'][c['targetId']]['logo'],
                  introduction=DB['shops'][c['targetId']]['introduction']) for c in newest(rows('collects', userId=u['id'], type='2'))]
    return paged(req, items, 'shopCollectList')

# ---------------- cart ----------------
def first(req, *keys):
    return next((req[k] for k in keys if req[k] not in (None, '')), None)

@route('/mall/app/v1/cart/goodsAdd')
def cart_add(req):
    u = req.user()
    k = get('skus', first(req, 'skuId', 'goodsSkuId', 'id'), '商品规格')
    n = toint(first(req, 'num', 'count', 'goodsCnt', 'goodsNum'), 1)
    line = next(iter(rows('cart', userId=u['id'], skuId=k['id'])), None)
    total = (line['num'] if line else 0) + n
    fail_if(total < 1, '数量不能少于 1 件')
    fail_if(total > k['num'], '库存不足，仅剩 %d 件' % k['num'])
    if line:
        line['num'] = total
    else:
        new('cart', userId=u['id'], skuId=k['id'], num=total)
    return total

@route('/mall/app/v1/cart/findCartList')
def cart_list(req):
    u, shops = req.user(), {}
    for line in newest(rows('cart', userId=u['id'])):
        k = DB['skus'][line['skuId']]
        s = DB['shops'][k['shopId']]
        grp = shops.setdefault(s['id'], dict(shopId=s['id'], shopUserId=s['userId'], shopName=s['name'], goodsList=[]))
        grp['goodsList'].append(dict(id=line['id'], userId=u['id'], addTime=line['createTime'], goodsSkuId=k['id'], goodsSpuId=k['spuId'],
                                     goodsName=k['name'], goodsPrice=k['price'], goodsCnt=str(line['num']), num=str(k['num']), image=k['image'],
                                     color=k['color'], specifications=k['specifications'], weight=k['weight'], shopId=s['id'], putawayStatus='1'))
    return list(shops.values())

@route('/mall/app/v1/cart/goodsRemove')
def cart_remove(req):
    u, ids = req.user(), {toint(i) for i in (req['skuIds'] or [])}
    for line in rows('cart', userId=u['id']):
        if line['skuId'] in ids:
            del DB['cart'][line['id']]
    return None

# ---------------- addresses ----------------
def addr_view(a):
    return dict(id=a['id'], contact=a['contact'], phone=a['phone'], address=a['address'], addressDetail=region_text(a['cityId']) or a['cityId'],
                district=a['cityId'], cityId=a['cityId'], city=a['cityId'], isDefault=a['isDefault'], createTime=a['createTime'])

def addr_fill(req, a):
    for k in ('contact', 'phone', 'address'):
        fail_if(not (req.s(k) or '').strip(), '请填写完整的收货信息')
        a[k] = req.s(k).strip()
    a['cityId'] = req.s('cityId') or req.s('city') or a.get('cityId')
    fail_if(not a['cityId'], '请选择所在地区')
    mine = rows('addresses', userId=a['userId'])
    if req.i('isDefault') == 1 or not any(x['isDefault'] == '1' for x in mine if x is not a):
        for x in mine:
            x['isDefault'] = '0'
        a['isDefault'] = '1'

def own_addr(req, id):
    u, a = req.user(), get('addresses', id, '地址')
    fail_if(a['userId'] != u['id'], '地址不存在')
    return a

@route('/mall/app/v1/addr/getAddress')
def addr_list(req):
    u = req.user()
    return [addr_view(a) for a in sorted(newest(rows('addresses', userId=u['id'])), key=lambda a: a['isDefault'] != '1')]

@route('/mall/app/v1/addr/addAddress')
def addr_add(req):
    a = dict(userId=req.user()['id'], isDefault='0')
    addr_fill(req, a)
    new('addresses', **a)
    return None

@route('/mall/app/v1/addr/updateAddress')
def addr_update(req):
    addr_fill(req, own_addr(req, req['id']))
    return None

@route('/mall/app/v1/addr/updateDefaultAddress')
def addr_default(req):
    a = own_addr(req, req['id'])
    for x in rows('addresses', userId=a['userId']):
        x['isDefault'] = '0'
    a['isDefault'] = '1'
    return True

@route('/mall/app/v1/addr/deleteAddress')
def addr_delete(req):
    a = own_addr(req, req['id'])
    del DB['addresses'][a['id']]
    rest = newest(rows('addresses', userId=a['userId']))
    if a['isDefault'] == '1' and rest:
        rest[0]['isDefault'] = '1'
    return True

# ---------------- orders ----------------
def buy_items(m):
    fail_if(not isinstance(m, dict) or not m, '请选择要购买的商品')
    out = []
    for sku_id, cnt in m.items():
        k, n = get('skus', sku_id, '商品规格'), toint(cnt, 0)
        fail_if(n < 1, '购买数量不正确')
        fail_if(n > k['num'], '%s 库存不足' % k['name'])
        out.append((k, n))
    return out

def fees(items):
    by_shop = {}
    for k, n in items:
        by_shop.setdefault(k['shopId'], []).append((k, n))
    res = {}
    for sid, its in by_shop.items():
        goods = sum(tonum(k['price']) * n for k, n in its)
        s = DB['shops'][sid]
        res[sid] = (its, goods, 0.0 if goods >= s['freeOver'] else s['freight'])
    return res

@route('/order/app/v1/createOrder/feeCal')
def fee_cal(req):
    req.user()
    f = fees(buy_items(req['buyItemMap']))
    goods, ship = sum(v[1] for v in f.values()), sum(v[2] for v in f.values())
    return dict(goodsTotalMoney=money(goods), shippingMoney=money(ship), districtMoney=money(0), orderMoney=money(goods + ship),
                paymentMoney=money(goods + ship))

def expire(o):
    if o['orderStatus'] == 201 and now() - o['createTime'] > UNPAID_LIMIT:
        o['orderStatus'] = 501
        restock(o)
    return o

def restock(o):
    for i in o['itemList']:
        if i['goodsSkuId'] in DB['skus']:
            DB['skus'][i['goodsSkuId']]['num'] += toint(i['goodsCnt'])

def order_view(o):
    s = DB['shops'][o['shopId']]
    return dict({k: v for k, v in o.items() if k not in ('hidden', 'logistics', 'prevStatus')}, status=o['orderStatus'],
                payStatus=1 if o.get('payTime') else 0, shopInfo=dict(id=s['id'], name=s['name'], userId=s['userId'], phone=s['phone']))

def own_order(req, id):
    u, o = req.user(), get('orders', id, '订单')
    fail_if(o['userId'] != u['id'] or o.get('hidden'), '订单不存在')
    return expire(o)

def pay_reply(p, ali, wx, o):
    return dict(order=order_view(o), payReqSucc=True, paymentMethod=str(p['method']), aliPayResult=ali, weChatPayResult=wx)

@route('/order/app/v1/createOrder/submit')
def submit(req):
    u = req.user()
    fail_if(toint(req['paymentMethod']) not in (4, 5), '请选择支付方式')
    a = own_addr(req, req['addrId'])
    vo = req['feeCalVO'] or {}
    f = fees(buy_items(vo.get('buyItemMap')))
    orders = []
    for sid, (its, goods, ship) in f.items():
        o = new('orders', orderSn=time.strftime('%Y%m%d%H%M%S') + '%04d' % random.randint(0, 9999), userId=u['id'], shopId=sid, orderStatus=201,
                buyType=vo.get('buyType') or 'item', shippingUser=a['contact'], shippingPhone=a['phone'], address=region_text(a['cityId']) + ' ' + a['address'],
                paymentMethod=toint(req['paymentMethod']), goodsTotalMoney=money(goods), shippingMoney=money(ship), districtMoney=money(0),
                orderMoney=money(goods + ship), paymentMoney=money(goods + ship), payTime=None, shippingCompName=None, shippingSn=None,
                shippingTime=None, receiveTime=None, commentStatus=0, logistics=[], **region_parts(a['cityId']))
        o['itemList'] = [dict(id=next(SEQ), orderId=o['id'], goodsSkuId=k['id'], goodsSpuId=k['spuId'], goodsName=k['name'], skuImage=k['image'],
                              specifications=k['specifications'], color=k['color'], goodsPrice=k['price'], goodsCnt=str(n), weight=k['weight'],
                              status=0, after=None, createTime=o['createTime']) for k, n in its]
        for k, n in its:
            k['num'] -= n
            for line in rows('cart', userId=u['id'], skuId=k['id']):
                del DB['cart'][line['id']]
        orders.append(o)
    p, ali, wx = pay_request(u['id'], 'mall', [o['id'] for o in orders], sum(tonum(o['paymentMoney']) for o in orders), '商城订单',
                             req['paymentMethod'])
    return pay_reply(p, ali, wx, orders[0])

@route('/order/app/v1/createOrder/mall_order_repay')
def repay(req):
    o = own_order(req, req['orderId'])
    fail_if(o['orderStatus'] != 201, '订单不是待付款状态')
    p, ali, wx = pay_request(o['userId'], 'mall', [o['id']], tonum(o['paymentMoney']), '商城订单', req['paymentMethod'])
    o['paymentMethod'] = p['method']
    return pay_reply(p, ali, wx, o)

def mall_paid(p):
    for i in p['ids']:
        o = expire(DB['orders'][i])
        if o['orderStatus'] == 201:
            o.update(orderStatus=220, payTime=p['payTime'], paymentMethod=p['method'])

PAID_HOOKS['mall'] = mall_paid

@route('/order/app/v1/myOrder/orderList')
def order_list(req):
    u, st = req.user(), req.i('orderStatus', -1)
    os_ = [expire(o) for o in newest(rows('orders', userId=u['id'])) if not o.get('hidden')]
    return paged(req, [order_view(o) for o in os_ if st in (-1, None) or o['orderStatus'] == st], base=0)

@route('/order/app/v1/myOrder/cancelOrder')
def order_cancel(req):
    o = own_order(req, req['id'])
    fail_if(o['orderStatus'] != 201, '只有待付款的订单可以取消')
    o['orderStatus'] = 503
    restock(o)
    return True

@route('/order/app/v1/myOrder/deleteOrder')
def order_delete(req):
    o = own_order(req, req['id'])
    fail_if(o['orderStatus'] not in CLOSED + (310,), '订单未完成，不能删除')
    o['hidden'] = True
    return True

def log_event(o, text):
    o['logistics'].append(dict(time=time.strftime('%Y-%m-%d %H:%M:%S'), status=text, color=''))

@route('/order/app/v1/myOrder/confirmReceipt')
def order_receive(req):
    o = own_order(req, req['id'])
    fail_if(o['orderStatus'] != 300, '订单未发货')
    o.update(orderStatus=310, receiveTime=now())
    log_event(o, '您已确认收货，感谢使用')
    return True

@route('/order/app/v1/myOrder/getLogistics')
def logistics(req):
    u = req.user()
    o = next((o for o in rows('orders', userId=u['id']) if o['shippingSn'] and o['shippingSn'] == req.s('no')), None)
    fail_if(o is None or not o['logistics'], '暂无物流信息')
    signed = o['orderStatus'] not in (220, 300)
    return dict(expName=o['shippingCompName'], number=o['shippingSn'], type=o['shippingCompName'], list=o['logistics'], issign='1' if signed else '0',
                deliverystatus='3' if signed else '1', updateTime=o['logistics'][-1]['time'], takeTime='', logo='', expPhone='', expSite='',
                courier='', courierPhone='')

@route('/order/app/v1/evaluate/orderEvaluate')
def evaluate(req):
    u, evs = req.user(), req['evaluates'] or []
    fail_if(not evs, '请填写评价')
    done = set()
    for e in evs:
        iid = toint(e.get('itemId'))
        o = next((o for o in rows('orders', userId=u['id']) if any(i['id'] == iid for i in o['itemList'])), None)
        fail_if(o is None or o['orderStatus'] != 310, '订单不是待评价状态')
        i = next(i for i in o['itemList'] if i['id'] == iid)
        new('evaluations', userId=u['id'], orderId=o['id'], itemId=iid, skuId=i['goodsSkuId'], spuId=i['goodsSpuId'],
            score=min(5.0, max(0.0, tonum(e.get('score'), 5))), comment=str(e.get('comment') or ''))
        done.add(o['id'])
    for oid in done:
        DB['orders'][oid].update(orderStatus=700, commentStatus=1)
    return len(evs)

# ---------------- after-sales ----------------
AFTER_CODE = {1: 100, 2: 101, 3: 102}

def after_view(a):
    o = DB['orders'][a['orderId']]
    s = DB['shops'][o['shopId']]
    it = o['itemList'][0]
    return dict(id=a['id'], orderId=o['id'], orderCode=o['orderSn'], createTime=a['createTime'], applyForStatus=a['status'], afterStatus=a['type'],
                cargoStatus=a['cargoStatus'], refundCause=a['refundCause'], after=a['remark'], refundPrice=o['paymentMoney'], refundSn=a['refundSn'],
                totalPrice=o['paymentMoney'], goodsImage=it['skuImage'], goodsName=it['goodsName'], goodsNum=it['goodsCnt'], goodsPrice=it['goodsPrice'],
                specifications=it['specifications'], items=[dict(i, after=a['status']) for i in o['itemList']],
                orderAfterSalePics=[dict(id=a['id'] * 100 + n, afterId=a['id'], url=u, createTime=a['createTime']) for n, u in enumerate(a['pics'])],
                name=o['shippingUser'], phone=o['shippingPhone'], province=o.get('province'), city=o.get('city'), district=o.get('district'),
                address=o['address'], payTime=o['payTime'], receiveTime=o['receiveTime'], shippingCompName=o['shippingCompName'],
                sendNumber=o['shippingSn'], shippingTime=o['shippingTime'], shippingStatus=None, logisticsDto=None,
                shopInfo=dict(id=s['id'], name=s['name'], userId=s['userId'], phone=s['phone'], province=s['province'], city=s['city'],
                              district=s['district'], address=s['address'], status=1, createTime=s['createTime'], logo=s['logo']))

@route('/order/app/v1/orderAfterSale/applyForAfterSale')
def after_apply(req):
    o = own_order(req, req['orderId'])
    typ = req.i('type')
    fail_if(typ not in AFTER_CODE, '请选择售后类型')
    fail_if(o['orderStatus'] not in (220, 300, 310, 700), '当前订单状态不能申请售后')
    fail_if(not (req.s('refundCause') or '').strip(), '请选择退款原因')
    a = new('afterSales', userId=o['userId'], orderId=o['id'], type=typ, status=AFTER_CODE[typ], cargoStatus=req.i('cargoStatus'),
            refundCause=req.s('refundCause').strip(), remark=req.s('remark') or '', pics=[str(p) for p in req['picList'] or []],
            refundSn='RF' + o['orderSn'], prevStatus=o['orderStatus'])
    o['orderStatus'] = 601
    return a['id']

@route('/order/app/v1/orderAfterSale/afterSaleList')
def after_list(req):
    u = req.user()
    return paged(req, [after_view(a) for a in newest(rows('afterSales', userId=u['id']))])

def own_after(req, id):
    u = req.user()
    a = DB['afterSales'].get(toint(id))
    if a is None:
        a = next(iter(newest(rows('afterSales', orderId=toint(id)))), None)
    fail_if(a is None or a['userId'] != u['id'], '售后单不存在')
    return a

route('/order/app/v1/orderAfterSale/getAfterSaleOne')(lambda req: after_view(own_after(req, req['id'])))

@route('/order/app/v1/orderAfterSale/revocation')
def after_revoke(req):
    a = own_after(req, req['id'])
    fail_if(a['status'] not in AFTER_CODE.values(), '售后已处理，不能撤销')
    a['status'] = 103
    DB['orders'][a['orderId']]['orderStatus'] = a['prevStatus']
    return True

# ---------------- test-only: what the seller and the courier do ----------------
@route('/__dev/ship', method='DEV')
def dev_ship(req):
    """{orderId, shippingCompName?, shippingSn?}: the seller ships a paid order"""
    o = get('orders', req['orderId'], '订单')
    fail_if(o['orderStatus'] != 220, '订单不是待发货状态')
    o.update(orderStatus=300, shippingTime=now(), shippingCompName=req.s('shippingCompName') or '顺丰速运',
             shippingSn=req.s('shippingSn') or 'SF%012d' % random.randint(0, 10 ** 12 - 1))
    log_event(o, '【%s】商家已发货，快递员已揽收' % DB['shops'][o['shopId']]['name'])
    return order_view(o)

@route('/__dev/logistics', method='DEV')
def dev_logistics(req):
    """{orderId, status}: the courier reports a tracking event"""
    o = get('orders', req['orderId'], '订单')
    fail_if(not o['shippingSn'] or not req.s('status'), '订单未发货或缺少 status')
    log_event(o, req.s('status'))
    return o['logistics']

@route('/__dev/afterSale', method='DEV')
def dev_after(req):
    """{id, agree: 1|0}: the seller decides an after-sale request"""
    a = get('afterSales', req['id'], '售后单')
    fail_if(a['status'] not in AFTER_CODE.values(), '售后已处理')
    o = DB['orders'][a['orderId']]
    if req.i('agree', 1) == 1:
        a['status'] = 599 + a['type']
        o['orderStatus'] = {1: 410, 2: 620, 3: 610}[a['type']]
    else:
        a['status'] = 499 + a['type']
        o['orderStatus'] = a['prevStatus']
    return after_view(a)
