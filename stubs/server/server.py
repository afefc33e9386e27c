# Stands in for the pet app's backend (API, static hosts, OSS and STS): an in-memory HTTP server on 127.0.0.1.
import argparse, glob, hashlib, importlib, json, mimetypes, os, re, secrets, struct, sys, time, traceback, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from core import (DB, FILES, LOCK, REL, ROUTES, SMS, count, Fail, fail_if, Req, check_sms, issue_token, login_map, make_user, mark_paid, norm,
                  pwd_hash, route, rows, send_sms, toint, user_by_phone)
import seed, community, mall, services  # noqa: E401,F401  (route modules register themselves)

PLUGINS = [importlib.import_module(os.path.basename(f)[:-3]) for f in sorted(glob.glob(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'routes_*.py')))]
OSS = {}       # object path -> (bytes, content type)
WX = {}        # WeChat account (login code) -> user id
WX_PENDING = {}  # tempUserInfoKey -> WeChat account

# ---------------- sign-in ----------------
@route('/user/app/v1/login/sendVerificationCode')
def send_code(req):
    phone = req.s('phone', '').strip()
    fail_if(not re.fullmatch(r'1\d{10}', phone), '请输入正确的手机号')
    send_sms(phone)
    return '验证码已发送'

@route('/user/app/v1/login/loginCode')
def login_code(req):
    phone = req.s('phone', '').strip()
    check_sms(phone, req['phoneCode'])
    u = user_by_phone(phone) or make_user(phone)
    return login_map(u, issue_token(u))

@route('/user/app/v1/login/login')
def login_pwd(req):
    u = user_by_phone(req.s('login', '').strip())
    fail_if(not u or not u.get('pwd') or u['pwd'] != pwd_hash(u['salt'], req.s('password', '')), '账号或密码错误')
    return login_map(u, issue_token(u))

@route('/user/app/v1/login/initPwd')
def init_pwd(req):
    phone, pwd = req.s('phone', '').strip(), req.s('pwd', '')
    fail_if(len(pwd) < 6, '密码至少 6 位')
    check_sms(phone, req['code'])
    u = user_by_phone(phone) or make_user(phone)
    u['pwd'] = pwd_hash(u['salt'], pwd)
    return True

@route('/user/app/v1/login/register')
def register(req):
    phone = req.s('phone', '').strip()
    fail_if(user_by_phone(phone), '该手机号已注册')
    fail_if(len(req.s('password', '')) < 6, '密码至少 6 位')
    check_sms(phone, req['phoneCode'])
    u = make_user(phone)
    u['pwd'] = pwd_hash(u['salt'], req.s('password'))
    return str(u['id'])

@route('/user/app/v1/wxlogin/login_by_weixin')
def wx_login(req):
    code = req.s('wxLoginCode', '')
    fail_if(not code, '微信授权失败')
    uid = WX.get(code)
    if uid is None:
        key = secrets.token_hex(12)
        WX_PENDING[key] = code
        raise Fail(77701, '微信账号未绑定手机号', key)
    u = DB['users'][uid]
    return login_map(u, issue_token(u))

@route('/user/app/v1/wxlogin/registe_by_weixin')
def wx_register(req):
    account = WX_PENDING.get(req.s('tempUserInfoKey', ''))
    fail_if(account is None, '微信授权已过期，请重新授权')
    phone = req.s('phone', '').strip()
    check_sms(phone, req['smsCode'])
    u = user_by_phone(phone) or make_user(phone)
    WX[account] = u['id']
    del WX_PENDING[req.s('tempUserInfoKey')]
    return True

def user_bean(u):
    keys = ('phone', 'nickName', 'headPic', 'age', 'grade', 'moodLog', 'backgroundImg', 'province', 'city', 'district', 'isLive')
    b = {k: u.get(k) for k in keys}
    b.update(id=u['id'], sex=toint(u.get('sex'), 0), fansNum=count('follows', 1, u['id']), followNum=count('follows', 0, u['id']),
             petNum='0', token=None)
    return b

route('/user/app/v1/user/getUser')(lambda req: user_bean(req.user()))

@route('/user/app/v1/user/updUser')
def upd_user(req):
    u = req.user()
    for k in ('nickName', 'headPic', 'age', 'moodLog', 'backgroundImg', 'province', 'city', 'district'):
        if req[k] is not None:
            u[k] = req.s(k)
    if req['sex'] is not None:
        u['sex'] = req.i('sex', 0)
    fail_if(not (u.get('nickName') or '').strip(), '昵称不能为空')
    return True

@route('/user/app/v1/user/findUser')
def find_user(req):
    uid = req.i('userId') or req.user()['id']
    u = DB['users'].get(uid)
    fail_if(not u, '用户不存在')
    b = user_bean(u)
    b.update(sex=str(b['sex']), userBackground=u.get('backgroundImg') or '',
             concernsState=1 if (req.uid, uid) in REL['follows'] else 0)
    return b

# ---------------- system ----------------
route('/find/app/v1/region/findAll', method='GET')(lambda req: sorted(DB['regions'].values(), key=lambda r: r['id']))

@route('/web/v1/varieties/getVarietiesById')
def varieties(req):
    pid = req.i('pid', -1)
    return {'varietiesList': [v for v in DB['varieties'].values() if v['pid'] == pid]}

@route('/find/app/v1/pic/uploadFile')
def upload(req):
    files = [p for p in req.parts if p['filename'] is not None]
    fail_if(not files, '没有文件')
    urls = []
    for p in files:
        ext = os.path.splitext(p['filename'])[1] or mimetypes.guess_extension(p['type'] or '') or ''
        name = secrets.token_hex(12) + ext.lower()
        FILES[name] = (p['data'], p['type'] or mimetypes.guess_type(name)[0] or 'application/octet-stream')
        urls.append('@/files/' + name)
    return urls

@route('/find/app/v1/pic/getAliCloudSupposeAcc', method='GET')
def sts(req):
    exp = time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime(time.time() + 3600))
    return dict(AccessKeyId='STS.' + secrets.token_hex(8), AccessKeySecret=secrets.token_hex(16), SecurityToken=secrets.token_hex(32), Expiration=exp)

@route('/base/indexBanner.json', method='GET')
def index_banner(req):
    return {'findBanner': [dict(imageUrl=a['cover'], routeUrl='/home/action/detail?id=%d' % a['id']) for a in DB['activities'].values()]}

@route('/base/mall/top/mallTopBanner.json', method='GET')
def mall_banner(req):
    return {'findBanner': [dict(imageUrl='@/img/mallbanner%d.png' % g['id'], routeUrl='/mall/commodity?id=%d' % g['id'])
                           for g in list(DB['spus'].values())[:3]]}

@route('/base/mall/shopIndexCateoryModule.json', method='GET')
def mall_home(req):
    tile = lambda g: dict(desc=g['goodsName'], picUrl=g['pics'][0], routeUrl='/mall/commodity?id=%d' % g['id'])
    tops = [c for c in DB['categories'].values() if c['categoryLevel'] == 1]
    spus = list(DB['spus'].values())
    mods = []
    for name, pick in (('为你推荐', spus), ('狗狗专区', [g for g in spus if g['twoCategoryId'] in (11, 21)] + spus),
                       ('猫咪专区', [g for g in spus if g['twoCategoryId'] in (12, 22)] + spus)):
        t = [tile(g) for g in pick[:4]]
        mods.append(dict(moduleName=name, top=t[0], downLeft=t[1], downrRightTop=t[2], downRightdown=t[3]))
    return dict(masterCategoryModule=[dict(desc=c['categoryName'], picUrl=c['pic'], routeUrl='/mall/search?categoryName=' + c['categoryName'])
                                      for c in tops], categoryModule=mods)

route('/base/appVersionInfo.json', method='GET')(lambda req: dict(versionCode=1, versionName='1.0.0', forceUpdate=False, url='', desc='当前已是最新版本'))

# ---------------- test-only routes ----------------
@route('/__dev/sms', method='DEV')
def dev_sms(req):
    c = SMS.get(req.s('phone', ''))
    fail_if(not c, '该手机号没有待用的验证码')
    return c[0]

@route('/__dev/pay', method='DEV')
def dev_pay(req):
    """plays the payment provider's notice: {sn} or {kind: mall|seek|appraisal|interrogation|checked, id}"""
    pays = rows('pays')
    if req['sn']:
        p = next((p for p in pays if p['sn'] == req.s('sn')), None)
    else:
        p = next((p for p in sorted(pays, key=lambda p: -p['id']) if p['kind'] == req.s('kind', 'mall') and req.i('id') in p['ids']
                  and p['status'] == 0), None)
    fail_if(p is None, '没有待支付的支付单')
    mark_paid(p)
    return p

def png(name, size=96):
    c = bytes(b // 2 + 100 for b in hashlib.md5(name.encode()).digest()[:3])
    raw = b''.join(b'\x00' + c * size for _ in range(size))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) +
            chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))

def page_html(title, body):
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            '<title>%s</title></head><body><h2>%s</h2>%s</body></html>' % (title, title, body)).encode()

def static(path, base):
    """GET pages and files of the static hosts; returns (bytes, content type) or None"""
    m = re.fullmatch(r'/files/([\w.]+)', path)
    if m:
        return FILES.get(m.group(1))
    m = re.fullmatch(r'/img/([\w-]+)\.png', path)
    if m:
        return png(m.group(1)), 'image/png'
    if path.endswith('/privacy-protocol.html'):
        return page_html('隐私政策', '<p>本应用收集手机号用于登录，收集位置用于展示附近服务，上传的图片用于您发布的内容。'
                                     '我们不会向第三方出售您的个人信息。</p>'), 'text/html; charset=utf-8'
    if path.startswith('/base/huotiClassify/h5/'):
        acts = ''.join('<li><a href="%s/h5/activity/%d.html">%s</a></li>' % (base, a['id'], a['title']) for a in DB['activities'].values())
        arts = ''.join('<li>%s</li>' % a['title'] for a in sorted(DB['articles'].values(), key=lambda a: -a['createTime']))
        return page_html('推荐', '<h3>活动</h3><ul>%s</ul><h3>宠物课堂</h3><ul>%s</ul>' % (acts, arts)), 'text/html; charset=utf-8'
    m = re.fullmatch(r'/h5/activity/(\d+)\.html', path)
    if m and int(m.group(1)) in DB['activities']:
        a = DB['activities'][int(m.group(1))]
        return page_html(a['title'], a['detail']).replace(b'"@/', b'"' + base.encode() + b'/'), 'text/html; charset=utf-8'
    if path.startswith('/admin/') and path.endswith('.css'):
        return b'.ql-editor img{max-width:100%}.ql-editor p{margin:0;line-height:1.6}', 'text/css'
    return OSS.get(path)

def multipart(body, ctype):
    m = re.search(r'boundary="?([^";]+)"?', ctype or '')
    if not m:
        return []
    parts = []
    for seg in body.split(b'--' + m.group(1).encode())[1:]:
        if seg.startswith(b'--'):
            break
        head, _, data = seg[2:].partition(b'\r\n\r\n')
        h = head.decode('utf-8', 'replace')
        name, fn, ct = (re.search(p, h) for p in (r'\bname="([^"]*)"', r'filename="([^"]*)"', r'(?i)content-type:\s*(\S+)'))
        parts.append(dict(name=name and name.group(1), filename=fn and fn.group(1), type=ct and ct.group(1),
                          data=data[:-2] if data.endswith(b'\r\n') else data))
    return parts

class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, *a):
        pass

    def do_any(self):
        t0, raw, host = time.time(), self.path, self.headers.get('Host', '')
        if re.match(r'https?://', raw):
            sp = urlsplit(raw)
            host, raw = sp.netloc, (sp.path or '/') + ('?' + sp.query if sp.query else '')
        sp = urlsplit(raw)
        path, query = norm(unquote(sp.path)), {k: v[-1] for k, v in parse_qs(sp.query).items()}
        body = self.read_body()
        base = 'http://' + host
        try:
            try:
                bj = json.loads(body or b'{}') if PLUGINS else None
            except ValueError:
                bj = None
            with LOCK:
                r = next((r for r in (p.handle(self.command, path, query, bj, self.headers) for p in PLUGINS) if r is not None), None)
            if r is not None:
                status, info, out, ctype = 200, 'plugin', json.dumps(r, ensure_ascii=False).encode(), 'application/json; charset=utf-8'
            else:
                status, info, out, ctype = self.dispatch(path, query, body, self.headers.get('Content-Type', ''), base)
        except Exception as e:  # a fault in a handler must not kill the connection silently
            traceback.print_exc()
            status, info, out, ctype = 500, 'error', json.dumps({'code': 500, 'msg': 'server error: %s' % e}).encode(), 'application/json'
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(out)))
        if self.command == 'PUT':
            self.send_header('ETag', '"%s"' % hashlib.md5(body).hexdigest().upper())
            self.send_header('x-oss-request-id', secrets.token_hex(12))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(out)
        print('%s %s %s%s -> %d %s %dms' % (time.strftime('%H:%M:%S'), self.command, host, raw[:200], status, info,
                                            (time.time() - t0) * 1000), flush=True)

    do_GET = do_POST = do_PUT = do_HEAD = do_DELETE = do_any

    def read_body(self):
        if self.headers.get('Transfer-Encoding', '').lower() == 'chunked':
            data = b''
            while True:
                n = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if n == 0:
                    while self.rfile.readline() not in (b'\r\n', b'\n', b''):
                        pass
                    return data
                data += self.rfile.read(n)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get('Content-Length') or 0))

    def dispatch(self, path, query, body, ctype_in, base):
        method, dev = self.command, ROUTES.get(('DEV', path))
        fn = dev or ROUTES.get(('GET' if method == 'HEAD' else method, path))
        if fn is not None:
            parts = multipart(body, ctype_in) if ctype_in.startswith('multipart/') else None
            try:
                data = {} if parts is not None or not body.strip() else json.loads(body)
            except ValueError:
                data = {}
            if dev:
                data = dict(query, **(data if isinstance(data, dict) else {}))
            try:
                with LOCK:
                    env = {'code': 200, 'msg': 'success', 'data': fn(Req(method, path, query, self.headers, data, base, parts))}
            except Fail as f:
                env = {'code': f.code, 'msg': f.msg, 'data': f.data}
            out = json.dumps(env, ensure_ascii=False).replace('"@/', '"' + base + '/')
            return 200, str(env['code']), out.encode(), 'application/json; charset=utf-8'
        if method == 'PUT':
            OSS[path] = (body, self.headers.get('Content-Type') or mimetypes.guess_type(path)[0] or 'application/octet-stream')
            return 200, 'oss put', b'', 'application/xml'
        with LOCK:
            hit = static(path, base) if method in ('GET', 'HEAD') else None
        if hit is not None:
            return 200, 'static', hit[0], hit[1]
        return 404, 'no route', json.dumps({'code': 404, 'msg': 'no route %s %s' % (method, path)}).encode(), 'application/json'

def main():
    ap = argparse.ArgumentParser(description='In-memory stand-in for the pet app backend')
    ap.add_argument('--port', type=int, default=18080)
    ap.add_argument('--cert', help='PEM certificate and key: also answer the hosts the code names (see the hosts file) '
                                   'on ports 80 and 443 of 127.0.0.1')
    a = ap.parse_args()
    seed.load()
    srv = ThreadingHTTPServer(('127.0.0.1', a.port), Handler)
    srv.daemon_threads = True
    if a.cert:
        import ssl, threading
        for port in (80, 443):
            try:
                s = ThreadingHTTPServer(('127.0.0.1', port), Handler)
            except OSError as e:
                print('port %d: %s' % (port, e), flush=True)
                continue
            s.daemon_threads = True
            if port == 443:
                ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
                ctx.load_cert_chain(a.cert)
                s.socket = ctx.wrap_socket(s.socket, server_side=True)
            threading.Thread(target=s.serve_forever, daemon=True).start()
    print('pethome stand-in listening on http://127.0.0.1:%d (%d routes)' % (a.port, len(ROUTES)), flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass

if __name__ == '__main__':
    main()
