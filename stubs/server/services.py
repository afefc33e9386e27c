# Stands in for the backend's service routes: foster, clinics and consultations, appraisal, pet shipping, identity, entry, feedback, chat.
import math, random, re, time
from core import (DB, PAID_HOOKS, fail_if, author, find_pay_info, get, in_region, money, new, newest, now, paged, pay_request, region_parts, route, rows,
                  toint, tonum, variety_name)

DAY = 86400000

def distance(req, lat, lon):
    la, lo = tonum(req['lat']), tonum(req['lon'])
    if not la and not lo:
        return None
    p1, p2, dl = math.radians(la), math.radians(lat), math.radians(lon - lo)
    c = math.sin(p1) * math.sin(p2) + math.cos(p1) * math.cos(p2) * math.cos(dl)
    return int(6371000 * math.acos(max(-1.0, min(1.0, c))))

def near(req, items):
    out = [(distance(req, x['lat'], x['lon']), x) for x in items if in_region(req['cityId'], x['district'])]
    return sorted(out, key=lambda t: (t[0] is None, t[0] or 0, t[1]['id']))

def pics_of(urls, **kw):
    return [dict(id=n + 1, url=u, type=0, status=1, createTime=None, **kw) for n, u in enumerate(urls)]

# ---------------- foster ----------------
def classes(fid):
    return [c for c in DB['classifies'].values() if c['petFosterHospitalId'] == fid]

def foster_view(f, dist=None):
    cs = classes(f['id'])
    d = dict(f, distance=None if dist is None else str(dist), price=money(min(c['discountsPrice'] for c in cs)), petFosterHospitalPicList=[])
    for size in ('small', 'middle', 'big'):
        ps = [c['discountsPrice'] for c in cs if c['size'] == size]
        d[size + 'MinPrice'], d[size + 'MaxPrice'] = (money(min(ps)), money(max(ps))) if ps else (None, None)
    return d

@route('/find/app/v1/petFoster/petFosterHospitalList')
def foster_list(req):
    return paged(req, [foster_view(f, d) for d, f in near(req, DB['fosters'].values())], 'petFosterHospitalList')

@route('/find/app/v1/petFoster/getOne')
def foster_one(req):
    f = get('fosters', req['id'], '寄养机构')
    return dict(petFosterHospital=foster_view(f), petFosterHospitalClassifyList=[dict(c, startTime=None, endTime=None, upperTime=None,
                                                                                      saleAfter='', upperMode='1', reduceStockMode='1') for c in classes(f['id'])])

@route('/find/app/v1/petFoster/addOrder')
def foster_order(req):
    u = req.user()
    c = get('classifies', req['petFosterHospitalClassifyId'], '寄养服务')
    start, end, pets = toint(req['startTime'], -1), toint(req['endTime'], -1), req['petFosterList'] or []
    fail_if(start < 0 or end < start, '请选择正确的寄养时间')
    fail_if(not pets or not all((p.get('petName') or '').strip() for p in pets), '请填写宠物信息')
    days = (end - start) // DAY + 1
    o = new('fosterOrders', userId=u['id'], classifyId=c['id'], startTime=start, endTime=end, pets=pets, remark=req.s('remark') or '',
            pic=req.s('pic') or '', unitPrice=c['discountsPrice'], truePrice=c['discountsPrice'] * days, totalPrice=tonum(c['originalPrice']) * days)
    return o['id']

@route('/find/app/v1/petFoster/getMyPetFosterOrderList')
def foster_mine(req):
    u, t = req.user(), now()
    out = []
    for o in newest(rows('fosterOrders', userId=u['id'])):
        st = '1' if t < o['startTime'] else ('2' if t <= o['endTime'] + DAY else '3')
        c = DB['classifies'][o['classifyId']]
        main = dict(id=o['id'], userId=u['id'], createTime=o['createTime'], startTime=o['startTime'], endTime=o['endTime'], orderId=o['id'],
                    orderStatus=st, status=st, petFosterHospitalClassifyId=c['id'], spec=c['classifyName'], remarks=o['remark'],
                    unitPrice=money(o['unitPrice']), truePrice=money(o['truePrice']), totalPrice=money(o['totalPrice']))
        out.append(dict(petFosterMain=main, petNameList=[p.get('petName') for p in o['pets']], picList=[o['pic']] if o['pic'] else [],
                        varietyList=[variety_name(p.get('varietyId')) for p in o['pets']]))
    return paged(req, out)

# ---------------- clinics and consultations ----------------
def hospital_pics(h):
    return pics_of(h['pics'], petHospitalId=h['id'])

def doctor_view(d):
    n = sum(1 for i in DB['interrogations'].values() if i['doctorId'] == d['id'] and i['paid'])
    return dict(d, fans=0, petNum=n, interrogationTimes=str(n), updateTime=None)

def hospital_short(h, dist=None):
    p = hospital_pics(h)
    return dict(id=h['id'], name=h['name'], logo=h['logo'], introduction=h['introduction'], distance=dist, hospitalPic=p[0] if p else None,
                pairPetPicList=p, hospitalPicList=None)

@route('/find/app/v1/hospital/getHospitalByCondition')
def hospital_list(req):
    return paged(req, [hospital_short(h, d) for d, h in near(req, DB['hospitals'].values())], 'mgPetHospitalList')

@route('/find/app/v1/hospital/hospitalById')
def hospital_one(req):
    h = get('hospitals', req['id'], '医院')
    return dict(mgPetHospital=dict(h, location=[str(h['lon']), str(h['lat'])], pics=None), mgPetHospitalPics=hospital_pics(h))

@route('/find/app/v1/hospital/getDoctorList')
def doctor_list(req):
    h = get('hospitals', req['id'], '医院')
    return paged(req, [doctor_view(d) for d in DB['doctors'].values() if d['petHospitalId'] == h['id']], 'mgPetDoctorList')

@route('/find/app/v1/hospital/doctorDetails')
def doctor_one(req):
    d = get('doctors', req['id'], '医生')
    return dict(mgPetDoctor=doctor_view(d), mgPetHospital=hospital_short(DB['hospitals'][d['petHospitalId']]))

def inq_item(i):
    return dict(author(i['userId']), id=i['id'], userId=i['userId'], condition=i['condition'], createTime=i['createTime'], type=i['type'],
                browseNum=i['browseNum'], mgInterrogationPicList=pics_of(i['pics'], interrogationId=i['id']))

@route('/find/app/v1/hospital/getInterrogationList')
def inq_list(req):
    d = get('doctors', req['id'], '医生')
    return paged(req, [inq_item(i) for i in newest(rows('interrogations', doctorId=d['id'], paid=True))], 'mgInterrogationList')

@route('/find/app/v1/hospital/getMyInterrogation')
def inq_mine(req):
    u = req.user()
    return paged(req, [inq_item(i) for i in newest(rows('interrogations', userId=u['id']))], 'mgInterrogationList')

def pic_urls(req, key):
    return [str(p['url'] if isinstance(p, dict) else p) for p in (req[key] or []) if (p.get('url') if isinstance(p, dict) else p)]

@route('/find/app/v1/hospital/insertInterrogation')
def inq_add(req):
    u, d = req.user(), req['petDoctorId'] and get('doctors', req['petDoctorId'], '医生')
    fail_if(not (req.s('condition') or '').strip(), '请描述宠物的症状')
    price = tonum(d['price']) if d else 0
    fail_if(price > 0 and req['payType'] in (None, ''), '该医生的问诊需要付费')
    i = new('interrogations', userId=u['id'], doctorId=d and d['id'], condition=req.s('condition').strip(), type=req.s('type') or '1',
            varietiesId=req.i('varietiesId'), sex=req.i('sex', 0), age=req.i('age', 0), address=req.s('address') or '', isSterilization=req.i('isSterilization', 0),
            isImmune=req.i('isImmune', 0), isInsect=req.i('isInsect', 0), pics=pic_urls(req, 'interrogationPic'), paid=price <= 0, browseNum=0,
            **region_parts(req.s('city')))
    if price <= 0:
        return None
    p, ali, wx = pay_request(u['id'], 'interrogation', [i['id']], price, '在线问诊 ' + d['name'], req['payType'])
    return find_pay_info(p, ali, wx, i['id'], 'interrogation')

PAID_HOOKS['interrogation'] = lambda p: [DB['interrogations'][i].update(paid=True) for i in p['ids']]

def own_or_paid(req, i):
    fail_if(not i['paid'] and i['userId'] != req.uid, '问诊不存在')
    return i

@route('/find/app/v1/hospital/selectInterrogation')
def inq_one(req):
    i = own_or_paid(req, get('interrogations', req['id'], '问诊'))
    i['browseNum'] += 1
    d = DB['doctors'].get(i['doctorId'])
    cs = rows('icomments', interrogationId=i['id'])
    m = dict(inq_item(i), petDoctorId=i['doctorId'], varietiesId=i['varietiesId'], variety=variety_name(i['varietiesId']), sex=i['sex'], age=i['age'],
             address=i['address'], isSterilization=i['isSterilization'], isImmune=i['isImmune'], isInsect=i['isInsect'],
             province=i.get('province'), city=i.get('city'), district=i.get('district'), lat=None, lon=None, commentNum=len(cs),
             isReply='1' if d and any(c['userId'] == d['userId'] for c in cs) else '0', status='1' if i['paid'] else '0')
    pl = m.pop('mgInterrogationPicList')
    return dict(mgInterrogation=m, mgInterrogationPicOneList=pl)

def icmt_view(c):
    return dict(author(c['userId']), id=c['id'], userId=c['userId'], interrogationId=c['interrogationId'], comment=c['comment'], createTime=c['createTime'])

def icmt_add(uid, i, text):
    fail_if(not (text or '').strip(), '评论内容不能为空')
    return icmt_view(new('icomments', interrogationId=i['id'], userId=uid, comment=text.strip()))

route('/find/app/v1/hospital/insertInterrogationComment')(
    lambda req: icmt_add(req.user()['id'], own_or_paid(req, get('interrogations', req['interrogationId'], '问诊')), req.s('comment')))

@route('/find/app/v1/hospital/selectInterrogationComment')
def icmt_list(req):
    i = own_or_paid(req, get('interrogations', req['id'], '问诊'))
    return paged(req, [icmt_view(c) for c in sorted(rows('icomments', interrogationId=i['id']), key=lambda c: c['id'])], 'commentList')

@route('/__dev/doctor/reply', method='DEV')
def dev_reply(req):
    """{interrogationId, comment}: the consulted doctor answers"""
    i = get('interrogations', req['interrogationId'], '问诊')
    return icmt_add(DB['doctors'][i['doctorId']]['userId'], i, req.s('comment'))

# ---------------- appraisal ----------------
def auths(aid=None):
    return [a for a in newest(rows('authenticates', paid=True)) if aid is None or a['appraiserId'] == aid]

def appraiser_view(p):
    al = auths(p['id'])
    done = sum(1 for a in al if a['result'] is not None)
    days = (now() - p['createTime']) // DAY + 1   # daily: finished a day since joining; queue (size): pending; rate: a fraction
    return dict(p, size=str(len(al) - done), balanceAuthenticate='%g' % round(done / days, 1), percentageComplete=round(done / len(al), 3) if al else 1.0)

@route('/find/app/v1/petAuthenticate/getAppraiserList')
def appraiser_list(req):
    return paged(req, [appraiser_view(p) for p in DB['appraisers'].values()], 'petAppraiserList')

route('/find/app/v1/petAuthenticate/authenticateNum')(lambda req: str(sum(1 for a in auths() if a['result'] is not None)))

@route('/find/app/v1/petAuthenticate/getPetAppraiserById')
def appraiser_detail(req):   # the detail prints the rate as it comes (33.3%); the list multiplies the fraction
    p = appraiser_view(get('appraisers', req['petAppraiserId'], '鉴定师'))
    return dict(p, percentageComplete='%s%%' % round(p['percentageComplete'] * 100, 1))

def auth_item(a):
    pl = pics_of(a['pics'], petAuthenticateId=a['id'], userId=a['userId'])
    return dict(author(a['userId']), id=a['id'], blogId=a['id'], userId=a['userId'], createTime=a['createTime'], detail=a['detail'],
                varietyId=a['varietyId'], varietyName=variety_name(a['varietyId']), result=a['result'], reason=a['reason'],
                authenticateStatus=0 if a['result'] is None else 1, pic=a['pics'][0] if a['pics'] else '', petAuthenticatePics=pl)

@route('/find/app/v1/petAuthenticate/getPetAuthenticateList')
def auth_list(req):
    p = get('appraisers', req['petAppraiserId'], '鉴定师')
    return paged(req, [dict(auth_item(a), petAuthenticatePics=None) for a in auths(p['id'])], 'list')

@route('/find/app/v1/petAuthenticate/getMyPetAuthenticateList')
def auth_mine(req):
    u = req.user()
    return paged(req, [auth_item(a) for a in newest(rows('authenticates', userId=u['id']))], 'dataList')

@route('/find/app/v1/petAuthenticate/getOnePetAuthenticate')
def auth_one(req):
    a = get('authenticates', req['petAuthenticateId'], '鉴定')
    fail_if(not a['paid'] and a['userId'] != req.uid, '鉴定不存在')
    item, p = auth_item(a), DB['appraisers'].get(a['appraiserId'])
    pl = item.pop('petAuthenticatePics')
    return dict(petAuthenticate=dict(item, petAuthenticatePics=None, **(dict(nickName=p['name'], headPic=p['head']) if p else {})), petAuthenticatePicList=pl)

route('/find/app/v1/petAuthenticate/getNovice')(lambda req: '@/img/appraisal-novice.png')

@route('/find/app/v1/petAuthenticate/addPetAuthenticate')
def auth_add(req):
    u = req.user()
    aid = req['petAppraiserId'] or req['appraiserId']
    p = aid and get('appraisers', aid, '鉴定师')   # none: a novice appraisal from the list, free
    urls = pic_urls(req, 'petAuthenticatePic')
    fail_if(not urls, '请上传宠物照片')
    fail_if(req.i('varietyId') is None, '请选择品种')
    price = tonum(p['price']) if p else 0
    fail_if(price > 0 and req['payType'] in (None, ''), '该鉴定师的鉴定需要付费')
    a = new('authenticates', userId=u['id'], appraiserId=p and p['id'], varietyId=req.i('varietyId'), detail=req.s('detail') or '', pics=urls,
            result=None, reason='', paid=price <= 0)
    if price <= 0:
        return a['id']
    pay, ali, wx = pay_request(u['id'], 'appraisal', [a['id']], price, '宠物鉴定 ' + p['name'], req['payType'])
    return find_pay_info(pay, ali, wx, a['id'], 'petAuthenticate')

PAID_HOOKS['appraisal'] = lambda p: [DB['authenticates'][i].update(paid=True) for i in p['ids']]

@route('/__dev/appraisal/verdict', method='DEV')
def dev_verdict(req):
    """{id, result: 0 fake | 1 genuine | 2 unknown, reason}: the appraiser gives a verdict"""
    a = get('authenticates', req['id'], '鉴定')
    fail_if(not a['paid'] or req.i('result') not in (0, 1, 2), '鉴定未支付或 result 不是 0/1/2')
    a.update(result=req.i('result'), reason=req.s('reason') or '')
    return auth_item(a)

# ---------------- pet shipping ----------------
CHECKED_KEYS = ('petTypeId', 'varietiesId', 'start', 'end', 'startDetailed', 'endDetailed', 'petName', 'num', 'weight', 'isImmune', 'isCage',
                'isDoor', 'isDeliver', 'contactsName', 'phone', 'describe', 'agree')

def checked_fill(req, c):
    for k in CHECKED_KEYS:
        if req[k] is not None:
            c[k] = req[k]
    for k in ('isImmune', 'isCage', 'isDoor', 'isDeliver'):
        c[k] = toint(c.get(k), 0)
    fail_if(not all(str(c.get(k) or '').strip() for k in ('petName', 'start', 'end', 'contactsName', 'phone')), '请填写完整的托运信息')
    c['title'] = '%s → %s' % (c['start'], c['end'])

def quote_view(q):
    co = DB['companies'][q['checkedCompanyId']]
    scores = [x['score'] for x in DB['companyComments'].values() if x['checkedCompanyId'] == co['id']]
    return dict(q, checkedCompanyName=co['name'], phone=co['phone'], checkedCompanyScore=round(sum(scores) / len(scores), 1) if scores else 5.0)

def checked_view(c):
    q = DB['quotes'].get(c.get('quoteId'))
    return dict({k: v for k, v in c.items() if k != 'quoteId'}, varietiesName=variety_name(c.get('varietiesId')), companyId=q and q['checkedCompanyId'],
                companyPhone=q and DB['companies'][q['checkedCompanyId']]['phone'], url='')

def own_checked(req, id):
    u, c = req.user(), get('checked', id, '托运单')
    fail_if(c['userId'] != u['id'], '托运单不存在')
    return c

def require(c, states, msg):
    fail_if(c['orderStatus'] not in states, msg)

@route('/find/app/v1/checked/insertPetChecked')
def checked_add(req):
    c = dict(userId=req.user()['id'], orderStatus=0, status=1, orderNum='TY' + time.strftime('%Y%m%d%H%M%S') + '%03d' % random.randint(0, 999))
    checked_fill(req, c)
    return new('checked', **c)['id']

@route('/find/app/v1/checked/updatePetChecked')
def checked_update(req):
    c = own_checked(req, req['id'])
    require(c, (0,), '已接受报价的托运单不能修改')
    checked_fill(req, c)
    return c['id']

@route('/find/app/v1/checked/selectPetChecked')
def checked_one(req):
    c = own_checked(req, req['id'])
    qs = [q for q in DB['quotes'].values() if q['petCheckedId'] == c['id'] and q['isAccept'] != '2']
    q = DB['quotes'].get(c.get('quoteId'))
    cs = newest(x for x in DB['companyComments'].values() if q and x['checkedCompanyId'] == q['checkedCompanyId'])
    return dict(petChecked=checked_view(c), checkedQuote=quote_view(q) if q else None, comment=company_comment(cs[0]) if cs else None, commentNum=len(cs),
                quoteNum=str(len(qs)), minPrice=min((x['price'] for x in qs), key=float) if qs else None)

@route('/find/app/v1/checked/myPetChecked')
def checked_mine(req):
    u = req.user()
    return dict(paged(req, [checked_view(c) for c in newest(rows('checked', userId=u['id']))], 'dataList'), url='')

@route('/find/app/v1/checked/selectCheckedQuote')
def quote_list(req):
    c = own_checked(req, req['petCheckedId'])
    return paged(req, [quote_view(q) for q in newest(q for q in DB['quotes'].values() if q['petCheckedId'] == c['id'])], 'records', flat=True)

@route('/find/app/v1/checked/acceptCheckedQuote')
def quote_accept(req):
    c = own_checked(req, req['petCheckedId'])
    require(c, (0,), '托运单不在报价中')
    q = DB['quotes'].get(toint(req['checkedQuoteId']))
    fail_if(not q or q['petCheckedId'] != c['id'] or q['isAccept'] != '0', '报价不存在')
    q['isAccept'] = '1'
    c.update(orderStatus=1, quoteId=q['id'])
    new('pays', sn='TY%d' % q['id'], kind='checked', ids=[c['id']], amount=tonum(q['price']), subject='宠物托运', method=None, userId=c['userId'], status=0)
    return True

@route('/find/app/v1/checked/refuse')
def quote_refuse(req):
    q = DB['quotes'].get(toint(req['id']))
    fail_if(not q, '报价不存在')
    c = own_checked(req, q['petCheckedId'])
    require(c, (0,), '托运单不在报价中')
    q['isAccept'] = '2'
    return True

def checked_paid(p):
    for i in p['ids']:
        if DB['checked'][i]['orderStatus'] == 1:
            DB['checked'][i]['orderStatus'] = 2

PAID_HOOKS['checked'] = checked_paid

@route('/find/app/v1/checked/cancelPetChecked')
def checked_cancel(req):
    c = own_checked(req, req['id'])
    require(c, (0, 1), '托运单已付款，不能取消')
    c['orderStatus'] = 4
    return None

@route('/find/app/v1/checked/deletePetChecked')
def checked_delete(req):
    c = own_checked(req, req['id'])
    require(c, (0, 3, 4, 5), '托运进行中，不能删除')
    c['deleted'] = True
    return True

@route('/find/app/v1/checked/confirmReceipt')
def checked_receive(req):
    c = own_checked(req, req['id'])
    require(c, (6,), '宠物尚未送出')
    c['orderStatus'] = 3
    return None

@route('/find/app/v1/checked/getCheckedCompanyCommentList')
def company_comments(req):
    cs = newest(x for x in DB['companyComments'].values() if x['checkedCompanyId'] == req.i('checkedCompanyId'))
    return paged(req, [company_comment(x) for x in cs])

def company_comment(x):
    return dict(author(x['userId']), **dict(x, createTime=time.strftime('%Y-%m-%d %H:%M:%S', time.localtime(x['createTime'] / 1000))))

@route('/__dev/consignment/quote', method='DEV')
def dev_quote(req):
    """{petCheckedId, checkedCompanyId, price, transport?, deliveryTime?, serviceTime?, explain?}: a shipping company quotes"""
    c, co = get('checked', req['petCheckedId'], '托运单'), get('companies', req['checkedCompanyId'], '托运公司')
    require(c, (0,), '托运单不在报价中')
    fail_if(tonum(req['price']) <= 0, 'price 必须大于 0')
    fail_if(any(q['petCheckedId'] == c['id'] and q['checkedCompanyId'] == co['id'] for q in DB['quotes'].values()), '该公司已报价')
    return quote_view(new('quotes', petCheckedId=c['id'], checkedCompanyId=co['id'], price=money(tonum(req['price'])), isAccept='0', status='1',
                          transport=req.s('transport') or co['transport'], deliveryTime=req.s('deliveryTime') or '1天',
                          serviceTime=req.s('serviceTime') or '09:00-21:00', explain=req.s('explain') or ''))

@route('/__dev/consignment/ship', method='DEV')
def dev_checked_ship(req):
    """{id}: the shipping company sets off with a paid shipment"""
    c = get('checked', req['id'], '托运单')
    require(c, (2,), '托运单不是待发货状态')
    c['orderStatus'] = 6
    return checked_view(c)

# ---------------- identity, entry, feedback, chat ----------------
@route('/find/app/v1/idVerification/realName')
def real_name(req):
    u = req.user()
    fail_if(not (req.s('name') or '').strip() or not re.fullmatch(r'\d{17}[\dXx]', req.s('idNumber') or ''), '请填写正确的姓名和身份证号')
    fail_if(not all(req.s(k) for k in ('positive', 'back', 'handheldCertificates')), '请上传身份证照片')
    new('identities', userId=u['id'], status=0, **{k: req.s(k) for k in ('name', 'idNumber', 'positive', 'back', 'handheldCertificates')})
    return None

@route('/find/app/v1/settled/apply')
def settled(req):
    u = req.user()
    if req['content'] is not None:
        fail_if(not req.s('content').strip(), '请填写反馈内容')
        return new('feedback', userId=u['id'], name=req.s('name') or '', phone=req.s('phone') or '', content=req.s('content').strip())['id']
    need = ('phone', 'category', 'variety') if req.i('type') == 5 else ('name', 'phone')   # the appraiser form has no shop name row
    fail_if(req.i('type') not in (1, 2, 3, 4, 5) or not all((req.s(k) or '').strip() for k in need), '请填写完整的入驻信息')
    new('entries', userId=u['id'], status=0, **req.body)
    return None

@route('/find/app/v1/chat/addChat')
def add_chat(req):
    u = req.user()
    return new('chats', fromUserId=u['id'], targetId=req.s('targetId') or req.s('toUserId'), content=req.s('content') or req.s('text') or '',
               type=req.s('type') or 'text')['id']

@route('/find/app/v1/chat/getChatList')
def chat_list(req):
    u = req.user()
    t = req.s('targetId')
    mine = [c for c in DB['chats'].values() if str(u['id']) in (str(c['fromUserId']), c['targetId'])
            and (t is None or t in (str(c['fromUserId']), c['targetId']))]
    return sorted(mine, key=lambda c: c['id'])
