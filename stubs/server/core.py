# Stands in for the app backend's shared parts: in-memory store, request helpers, paging, users and payments.
import hashlib, itertools, json, random, secrets, threading, time
from collections import defaultdict
from urllib.parse import quote

LOCK = threading.RLock()
ROUTES = {}      # (method, path) -> handler(req)
DB = defaultdict(dict)   # collection -> {id: doc}
REL = defaultdict(set)   # relation name -> {tuple}
SEQ = itertools.count(1001)
TOKENS = {}      # token -> user id
SMS = {}         # phone -> (code, expiry ms)
FILES = {}       # name -> (bytes, content type)
PAID_HOOKS = {}  # pay kind -> fn(pay record)

class Fail(Exception):
    def __init__(self, code, msg, data=None):
        super().__init__(msg)
        self.code, self.msg, self.data = code, msg, data

def fail_if(cond, msg, code=400):
    if cond:
        raise Fail(code, msg)

def route(*paths, method='POST'):
    def deco(fn):
        for p in paths:
            ROUTES[(method, norm(p))] = fn
        return fn
    return deco

def norm(p):
    return '/' + '/'.join(x for x in p.split('/') if x)

def now():
    return int(time.time() * 1000)

def toint(v, default=None):
    try:
        return int(float(v)) if v not in (None, '') else default
    except (TypeError, ValueError):
        return default

def tonum(v, default=0.0):
    try:
        return float(v) if v not in (None, '') else default
    except (TypeError, ValueError):
        return default

def money(x):
    return '%.2f' % x

def new(coll, **doc):
    doc['id'] = next(SEQ)
    doc.setdefault('createTime', now())
    DB[coll][doc['id']] = doc
    return doc

def get(coll, id, what='记录'):
    d = DB[coll].get(toint(id))
    if d is None or d.get('deleted'):
        raise Fail(400, what + '不存在')
    return d

def rows(coll, **flt):
    return [d for d in DB[coll].values() if not d.get('deleted') and all(d.get(k) == v for k, v in flt.items())]

def newest(items):
    return sorted(items, key=lambda d: (d.get('createTime', 0), d.get('id', 0)), reverse=True)

def toggle(rel, key):
    s = REL[rel]
    if key in s:
        s.remove(key)
        return 0
    s.add(key)
    return 1

def count(rel, pos, val):
    return sum(1 for k in REL[rel] if k[pos] == val)

class Req:
    def __init__(self, method, path, query, headers, body, host, parts=None):
        self.method, self.path, self.query, self.headers, self.host = method, path, query, headers, host
        self.body, self.parts = body if isinstance(body, dict) else {}, parts or []

    def __getitem__(self, k):
        return self.body.get(k)

    def get(self, k, default=None):
        v = self.body.get(k)
        return default if v is None else v

    def i(self, k, default=None):
        return toint(self.body.get(k), default)

    def s(self, k, default=None):
        v = self.body.get(k)
        return default if v is None else str(v)

    @property
    def uid(self):
        return TOKENS.get(self.headers.get('token') or '')

    def user(self):
        uid = self.uid
        if uid is None or uid not in DB['users']:
            raise Fail(10001, '登录已失效，请重新登录')
        return DB['users'][uid]

def paged(req, items, key=None, flat=False, base=1):
    size = req.i('pageSize', 10) or 10
    no = req.i('pageNo', base)
    start = max(0, (no - base) * size)
    total = len(items)
    sl = items[start:start + size]
    pg = dict(current=no, pages=(total + size - 1) // size, size=size, total=total)
    if key is None:
        return sl
    if flat:
        return dict(pg, records=sl, searchCount=True)
    return {key: sl, 'page': dict(pg, records=[], searchCount=True)}

# ---- users ----
def pwd_hash(salt, pwd):
    return hashlib.sha256((salt + str(pwd)).encode()).hexdigest()

def user_by_phone(phone):
    return next((u for u in DB['users'].values() if u.get('phone') == str(phone)), None)

def make_user(phone, **kw):
    u = dict(phone=str(phone), nickName='宠友' + str(phone)[-4:], headPic='', sex=0, age='', moodLog='',
             backgroundImg='', province='', city='', district='', grade='1', isLive='0', salt=secrets.token_hex(4), pwd=None)
    u.update(kw)
    return new('users', **u)

def author(uid):
    u = DB['users'].get(uid) or {}
    return dict(nickName=u.get('nickName', ''), headPic=u.get('headPic', ''))

def issue_token(u):
    t = secrets.token_hex(16)
    TOKENS[t] = u['id']
    return t

def login_map(u, token):
    fans = count('follows', 1, u['id'])
    follows = count('follows', 0, u['id'])
    keys = ('nickName', 'headPic', 'phone', 'grade', 'moodLog', 'backgroundImg')
    m = {k: str(u.get(k) or '') for k in keys}
    m.update(id=str(u['id']), token=token, sex=str(u.get('sex') or 0), fansNum=str(fans), followNum=str(follows),
             petNum='0', userBackground=str(u.get('backgroundImg') or ''))
    return m

def send_sms(phone):
    code = '%06d' % random.randint(0, 999999)
    SMS[str(phone)] = (code, now() + 10 * 60 * 1000)
    print('[sms] phone %s code %s' % (phone, code), flush=True)
    return code

def check_sms(phone, code):
    c = SMS.get(str(phone))
    if not c or c[1] < now() or str(code or '').strip() != c[0]:
        raise Fail(400, '验证码错误或已过期')
    del SMS[str(phone)]

# ---- payments (the provider never confirms by itself; /__dev/pay plays its notification) ----
def pay_request(uid, kind, target_ids, amount, subject, method):
    method = toint(method)
    if method not in (4, 5):
        raise Fail(400, '不支持的支付方式')
    sn = time.strftime('%Y%m%d%H%M%S') + '%04d' % random.randint(0, 9999)
    p = new('pays', sn=sn, kind=kind, ids=list(target_ids), amount=amount, subject=subject, method=method, userId=uid, status=0)
    ali = wx = None
    if method == 4:
        biz = json.dumps(dict(out_trade_no=sn, total_amount=money(amount), subject=subject, product_code='QUICK_MSECURITY_PAY'),
                         ensure_ascii=False, separators=(',', ':'))
        ali = 'app_id=pethome-standin&method=alipay.trade.app.pay&charset=utf-8&timestamp=%s&biz_content=%s&sign_type=NONE' % (
            quote(time.strftime('%Y-%m-%d %H:%M:%S')), quote(biz))
    else:
        f = dict(appid='pethome-standin', partnerid='pethome-standin', prepayid='prepay_' + sn,
                 noncestr=secrets.token_hex(8), timestamp=str(int(time.time())))
        f['sign'] = hashlib.sha256('&'.join('%s=%s' % kv for kv in sorted(f.items())).encode()).hexdigest()[:32].upper()
        wx = f
    return p, ali, wx

def find_pay_info(p, ali, wx, biz_id, biz_type):
    dto = dict(id=p['id'], orderSn=p['sn'], bizId=biz_id, bizType=biz_type, payFee=money(p['amount']), payStatus=p['status'],
               payType=p['method'], status=p['status'], canceled=0, createTime=p['createTime'], orderCreateTime=p['createTime'],
               orderPayTime=None, goodsDesc=p['subject'], tradeType='APP', userId=p['userId'], outerId=None)
    return dict(bizId=biz_id, bizType=biz_type, needPay=True,
                findPayInfo=dict(payType=p['method'], payReqSucc=True, aliPayResult=ali, weChatPayResult=wx, findOrderDTO=dto))

def mark_paid(p):
    if p['status'] == 1:
        raise Fail(400, '已支付')
    p['status'], p['payTime'] = 1, now()
    PAID_HOOKS[p['kind']](p)

# ---- reference data lookups ----
def region(rid):
    return DB['regions'].get(str(rid)) if rid not in (None, '') else None

def region_text(rid):
    names, r = [], region(rid)
    while r:
        names.insert(0, r['name'])
        r = region(r['pid'])
    return ' '.join(names)

def region_parts(rid):
    """province, city, district ids for a region id"""
    r, out = region(rid), {}
    while r:
        out[{1: 'province', 2: 'city', 3: 'district'}[r['level']]] = r['id']
        r = region(r['pid'])
    if not out and rid not in (None, ''):
        out['city'] = str(rid)
    return out

def in_region(filter_id, rid):
    f, v = str(filter_id or ''), str(rid or '')
    if not f or f in ('0', '-1'):
        return True
    if len(f) == 6 and len(v) == 6:
        n = min((2 if x.endswith('0000') else 4 if x.endswith('00') else 6) for x in (f, v))
        return v[:n] == f[:n]
    return v == f

def variety_name(vid):
    v = DB['varieties'].get(toint(vid))
    return v['name'] if v else ''
