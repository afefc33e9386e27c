# Stands in for the backend's community routes: pet circle, lost pets, adoption, pairing, classroom, activities, collections, reports.
from core import (DB, PAID_HOOKS, REL, fail_if, author, find_pay_info, get, in_region, new, newest, now, paged, pay_request, region_parts,
                  route, rows, toggle, toint, variety_name)

FK = dict(pet='petCircleId', seek='seekPetId', adopt='adoptPetId', pair='pairPetId', cls='petClassroomId')
COLL = dict(pet='petCircles', seek='seeks', adopt='adopts', pair='pairs', cls='articles')

def praises(kind, tid):
    return sum(1 for k in REL['praise'] if k[0] == kind and k[1] == tid)

def praised(kind, tid, uid):
    return 1 if (kind, tid, uid) in REL['praise'] else 0

def n_comments(fam, pid):
    return sum(1 for c in DB['comments'].values() if c['fam'] == fam and c['postId'] == pid)

# ---------------- comments, shared by every post family ----------------
def cmt_view(c, uid):
    return dict(author(c['userId']), id=c['id'], comment=c['comment'], createTime=c['createTime'], userId=c['userId'], pid=c['pid'],
                level=1 if c['pid'] == -1 else 2, praiseNum=praises('c' + c['fam'], c['id']), isPraise=praised('c' + c['fam'], c['id'], uid),
                commentNum=sum(1 for r in DB['comments'].values() if r['pid'] == c['id']), **{FK[c['fam']]: c['postId']})

def cmt_rows(fam, post_id, parent=None):
    cs = [c for c in DB['comments'].values() if c['fam'] == fam and c['postId'] == post_id and c['pid'] == (parent or -1)]
    return newest(cs) if parent is None else sorted(cs, key=lambda c: c['id'])

def cmt_list(req, fam, key):
    post = get(COLL[fam], req['id'], '内容')
    return paged(req, [cmt_view(c, req.uid) for c in cmt_rows(fam, post['id'], req.i('commentId'))], key)

def cmt_add(req, fam, post_id, pid=None):
    u, post = req.user(), get(COLL[fam], post_id, '内容')
    text = (req.s('comment') or '').strip()
    fail_if(not text, '评论内容不能为空')
    pid = toint(pid, -1)
    if pid > 0:
        parent = DB['comments'].get(pid)
        fail_if(not parent or parent['postId'] != post['id'] or parent['fam'] != fam, '回复的评论不存在')
    else:
        pid = -1
    return cmt_view(new('comments', fam=fam, postId=post['id'], pid=pid, userId=u['id'], comment=text), u['id'])

def cmt_praise(req, fam, cid):
    u, c = req.user(), DB['comments'].get(toint(cid))
    fail_if(not c or c['fam'] != fam, '评论不存在')
    return toggle('praise', ('c' + fam, c['id'], u['id']))

def pics(urls, uid, fam, pid, t):
    return [dict(id=pid * 100 + n, url=p['url'], type=toint(p.get('type'), 0), status=1, createTime=t, userId=uid, **{FK[fam]: pid})
            for n, p in enumerate(urls)]

def pic_list(req, key):
    ps = [p if isinstance(p, dict) else {'url': p} for p in (req.get(key) or [])]
    return [dict(url=str(p['url']), type=toint(p.get('type'), 0)) for p in ps if p.get('url')]

def own(req, coll, id, what):
    u, d = req.user(), get(coll, id, what)
    fail_if(d['userId'] != u['id'], '只能操作自己发布的内容')
    return d

# ---------------- pet circle ----------------
def pet_item(p, uid):
    return dict(author(p['userId']), blogId=p['id'], type=p['type'], title=p.get('title') or '', cover=p.get('cover') or '', detail=p['detail'],
                createTime=p['createTime'], userId=p['userId'], browseNum=p['browseNum'], commentNum=n_comments('pet', p['id']),
                praiseNum=praises('pet', p['id']), isPraise=praised('pet', p['id'], uid), address=p.get('address'),
                petCirclePics=pics(p['pics'], p['userId'], 'pet', p['id'], p['createTime']), activityId=p.get('activityId'))

def hot(items):
    return sorted(items, key=lambda p: (praises('pet', p['id']) + n_comments('pet', p['id']), p['createTime']), reverse=True)

@route('/find/app/v1/petCircle/getPetCircleList')
def pet_list(req):
    posts = newest(rows('petCircles'))
    if req.i('type') == 2:
        mine = {k[1] for k in REL['follows'] if k[0] == req.uid}
        posts = [p for p in posts if p['userId'] in mine]
    return paged(req, [pet_item(p, req.uid) for p in posts], 'dataList')

route('/find/app/v1/petCircle/getHotPostList')(lambda req: paged(req, [pet_item(p, req.uid) for p in hot(rows('petCircles'))], 'dataList'))

@route('/find/app/v1/petCircle/getMyPetCircle')
def pet_mine(req):
    uid = req.i('userId') or req.user()['id']
    return paged(req, [pet_item(p, req.uid) for p in newest(rows('petCircles', userId=uid))], 'dataList')

@route('/find/app/v1/petCircle/getOne')
def pet_one(req):
    p = get('petCircles', req['id'], '动态')
    p['browseNum'] += 1
    item = pet_item(p, req.uid)
    pl = item.pop('petCirclePics')
    item.update(petCirclePics=None, petsCircleId=p['id'], isLike=item['isPraise'])
    return dict(petCircle=item, petCirclePicList=pl, petCircleCommentList=[cmt_view(c, req.uid) for c in cmt_rows('pet', p['id'])][:10])

def activity_id(req):
    a = req.i('activityId')
    fail_if(a is not None and a not in DB['activities'], '活动不存在')
    return a

@route('/find/app/v1/petCircle/save')
def pet_save(req):
    u, ps = req.user(), pic_list(req, 'petCirclePic')
    detail = (req.s('detail') or req.s('content') or '').strip()
    fail_if(not detail and not ps, '请输入内容或上传图片')
    p = new('petCircles', userId=u['id'], type=0, detail=detail, pics=ps, address=req.s('address'), cityId=req.s('cityId'),
            activityId=activity_id(req), browseNum=0)
    return p['id']

@route('/find/app/v1/petCircle/saveArticle')
def pet_article(req):
    u = req.user()
    title, detail = (req.s('title') or '').strip(), (req.s('detail') or '').strip()
    fail_if(not title or not detail, '请填写标题和正文')
    cover = req.s('cover') or ''
    p = new('petCircles', userId=u['id'], type=1, title=title, cover=cover, detail=detail, pics=[dict(url=cover, type=0)] if cover else [],
            activityId=activity_id(req), browseNum=0)
    return p['id']

@route('/find/app/v1/petCircle/delete')
def pet_delete(req):
    own(req, 'petCircles', req['id'], '动态')['deleted'] = True
    return True

@route('/find/app/v1/petCircle/setPraise')
def pet_praise(req):
    u, p = req.user(), get('petCircles', req['petCircleId'], '动态')
    return toggle('praise', ('pet', p['id'], u['id']))

route('/find/app/v1/petCircle/selectComment')(lambda req: cmt_list(req, 'pet', 'commentList'))
route('/find/app/v1/petCircle/addComment')(lambda req: cmt_add(req, 'pet', req['petCircleId'], req['pid']))
route('/find/app/v1/petCircle/setCommentPraise')(lambda req: cmt_praise(req, 'pet', req['petCircleCommentId']))

# ---------------- lost pets (a notice is published once its reward is paid) ----------------
def seek_item(s, uid):
    ps = pics(s['pics'], s['userId'], 'seek', s['id'], s['createTime'])
    return dict(author(s['userId']), blogId=s['id'], loesId=s['id'], id=s['id'], userId=s['userId'], detail=s['detail'], createTime=s['createTime'],
                loseAdd=s['loseAdd'], loseTime=s['loseTime'], age=s['age'], sex=s['sex'], varietyId=s['varietyId'],
                varietyName=variety_name(s['varietyId']), seekStatus=s['seekStatus'], rewardMoney=s['money'], browseNum=s['browseNum'],
                commentNum=n_comments('seek', s['id']), seekPetPics=ps, cityId=s['cityId'])

@route('/find/app/v1/seekPet/save_seekPet')
def seek_save(req):
    u = req.user()
    reward = DB['rewards'].get(req.i('moneyId'))
    fail_if(reward is None, '请选择悬赏金额')
    fail_if(not (req.s('detail') or '').strip() or not req.s('loseAdd') or req.i('varietyId') is None, '请填写完整的寻宠信息')
    s = new('seeks', userId=u['id'], detail=req.s('detail').strip(), loseAdd=req.s('loseAdd'), loseTime=toint(req['loseTime'], now()),
            cityId=req.s('cityId'), age=req.i('age', 0), sex=req.i('sex', 0), varietyId=req.i('varietyId'), moneyId=reward['id'],
            money=reward['money'], pics=pic_list(req, 'seekPetPic'), seekStatus=0, browseNum=0)
    p, ali, wx = pay_request(u['id'], 'seek', [s['id']], reward['money'], '寻宠悬赏金', req['payType'])
    return find_pay_info(p, ali, wx, s['id'], 'seekPet')

def seek_paid(p):
    for i in p['ids']:
        DB['seeks'][i]['seekStatus'] = 1

PAID_HOOKS['seek'] = seek_paid

def seek_visible(req, id):
    s = get('seeks', id, '寻宠信息')
    fail_if(s['seekStatus'] == 0 and s['userId'] != req.uid, '寻宠信息不存在')
    return s

@route('/find/app/v1/seekPet/getSeekPetList')
def seek_list(req):
    ss = [s for s in newest(rows('seeks')) if s['seekStatus'] != 0 and in_region(req['cityId'], s['cityId'])]
    return paged(req, [seek_item(s, req.uid) for s in ss], 'dataList')

@route('/find/app/v1/seekPet/getMySeekPet')
def seek_mine(req):
    u = req.user()
    return paged(req, [seek_item(s, u['id']) for s in newest(rows('seeks', userId=u['id']))], 'dataList')

@route('/find/app/v1/seekPet/getOne')
def seek_one(req):
    s = seek_visible(req, req['id'])
    s['browseNum'] += 1
    item, owner = seek_item(s, req.uid), DB['users'][s['userId']]
    pl = item.pop('seekPetPics')
    user = dict(id=owner['id'], nickName=owner['nickName'], headPic=owner['headPic'], phone=owner['phone'], sex=owner.get('sex'), grade='1',
                petNum='0', fansNum=0, followNum=0, moodLog=owner.get('moodLog'), backgroundImg=owner.get('backgroundImg'))
    return dict(seekPet=dict(item, seekPetPics=None), seekPetPicList=pl, user=user,
                seekPetCommentList=[cmt_view(c, req.uid) for c in cmt_rows('seek', s['id'])][:10])

@route('/find/app/v1/seekPet/delete')
def seek_delete(req):
    own(req, 'seeks', req['id'], '寻宠信息')['deleted'] = True
    return True

route('/find/app/v1/seekPet/selectComment')(lambda req: seek_visible(req, req['id']) and cmt_list(req, 'seek', 'seekPetCommentList'))
route('/find/app/v1/seekPet/addComment')(lambda req: seek_visible(req, req['seekPetId']) and cmt_add(req, 'seek', req['seekPetId'], req['pid']))
route('/find/app/v1/seekPet/setCommentPraise')(lambda req: cmt_praise(req, 'seek', req['seekPetCommentId']))
route('/find/app/v1/money/selectSeekMoneyList', method='GET')(lambda req: sorted(DB['rewards'].values(), key=lambda r: r['money']))

# ---------------- adoption and pairing ----------------
def animal_item(fam, a, uid):
    ps = pics(a['pics'], a['userId'], fam, a['id'], a['createTime'])
    d = dict(author(a['userId']), id=a['id'], userId=a['userId'], createTime=a['createTime'], petDetail=a['petDetail'], age=a['age'], sex=a['sex'],
             varietiesId=a['varietiesId'], varietyName=variety_name(a['varietiesId']), address=a['address'], province=a.get('province'),
             city=a.get('city'), district=a.get('district'), browseNum=a['browseNum'], commentNum=n_comments(fam, a['id']))
    if fam == 'adopt':
        d.update(adoptStatus=a['status'], adoptRequire=a['adoptRequire'], origin=a['origin'], isImmune=a['isImmune'], isInsect=a['isInsect'],
                 isSterilization=a['isSterilization'], adoptPetPicList=ps)
    else:
        d.update(pairStatus=a['status'], petName=a['petName'], pairPetPicList=ps)
    return d

def animal_matches(req, a):
    v = req.i('varietiesId')
    if v and a['varietiesId'] != v and (DB['varieties'].get(a['varietiesId']) or {}).get('pid') != v:
        return False
    return in_region(req['cityId'], a.get('district') or a.get('city')) and (req['sex'] in (None, '', -1, '-1') or a['sex'] == req.i('sex'))

def animal_save(req, fam, pic_key, **extra):
    u, ps = req.user(), pic_list(req, pic_key)
    fail_if(not ps, '请至少上传一张图片')
    fail_if(req.i('varietiesId') is None or not (req.s('petDetail') or '').strip() or not req.s('cityId'), '请填写完整的宠物信息')
    a = new(COLL[fam], userId=u['id'], petDetail=req.s('petDetail').strip(), varietiesId=req.i('varietiesId'), sex=req.i('sex', 0),
            age=req.i('age', 0), address=req.s('address') or '', pics=ps, status=1, browseNum=0, **region_parts(req.s('cityId')), **extra)
    return a['id']

def animal_list(req, fam, key, mine=False):
    uid = req.user()['id'] if mine else req.uid
    items = [a for a in newest(rows(COLL[fam])) if (a['userId'] == uid if mine else animal_matches(req, a))]
    return paged(req, [animal_item(fam, a, uid) for a in items], key)

def animal_one(req, fam, key):
    a = get(COLL[fam], req['id'], '内容')
    a['browseNum'] += 1
    item = animal_item(fam, a, req.uid)
    pl = item.pop(key + 'PicList')
    return {key: dict(item, **{key + 'PicList': None}), key + 'PicOneList': pl}

@route('/find/app/v1/adopt/insertAdoptPet')
def adopt_save(req):
    fail_if(not (req.s('adoptRequire') or '').strip(), '请填写领养要求')
    return animal_save(req, 'adopt', 'adoptPetPic', adoptRequire=req.s('adoptRequire').strip(), origin=req.i('origin', 0),
                       isImmune=req.i('isImmune', 0), isInsect=req.i('isInsect', 0), isSterilization=req.i('isSterilization', 0))

@route('/find/app/v1/pair/insertPairPet')
def pair_save(req):
    fail_if(not (req.s('petName') or '').strip(), '请填写宠物名字')
    return animal_save(req, 'pair', 'pairPetPic', petName=req.s('petName').strip())

route('/find/app/v1/adopt/selectAdoptPetListByCondition')(lambda req: animal_list(req, 'adopt', 'adoptPetList'))
route('/find/app/v1/adopt/myAdoptPet')(lambda req: animal_list(req, 'adopt', 'adoptPetList', True))
route('/find/app/v1/adopt/selectAdoptPetDetails')(lambda req: animal_one(req, 'adopt', 'adoptPet'))
route('/find/app/v1/adopt/selectComment')(lambda req: cmt_list(req, 'adopt', 'adoptPetCommentList'))
route('/find/app/v1/adopt/insertAdoptPetComment')(lambda req: cmt_add(req, 'adopt', req['id'], req['pid']))
route('/find/app/v1/adopt/like')(lambda req: cmt_praise(req, 'adopt', req['id']))
route('/find/app/v1/pair/selectPairPetListByCondition')(lambda req: animal_list(req, 'pair', 'pairPetList'))
route('/find/app/v1/pair/myPairPet')(lambda req: animal_list(req, 'pair', 'pairPetList', True))
route('/find/app/v1/pair/selectPairPetDetails')(lambda req: animal_one(req, 'pair', 'pairPet'))
route('/find/app/v1/pair/selectComment')(lambda req: cmt_list(req, 'pair', 'pairPetCommentList'))
route('/find/app/v1/pair/insertPairPetComment')(lambda req: cmt_add(req, 'pair', req['id'], req['pid']))
route('/find/app/v1/pair/like')(lambda req: cmt_praise(req, 'pair', req['id']))

# ---------------- classroom and collections ----------------
def collects(uid, typ):
    return newest([c for c in DB['collects'].values() if c['userId'] == uid and c['type'] == typ])

def class_item(a, uid):
    w = author(a['writerId'])
    return dict(w, blogId=a['id'], id=a['id'], type=a['type'], title=a['title'], brief=a['brief'], cover=a['cover'], detail=a['detail'], css='',
                createTime=a['createTime'], writerId=a['writerId'], publishStatus=a['publishStatus'], browseNum=a.get('browseNum', 0),
                commentNum=n_comments('cls', a['id']), praiseNum=praises('cls', a['id']), isPraise=praised('cls', a['id'], uid),
                collectNum=sum(1 for c in DB['collects'].values() if c['type'] == '3' and c['targetId'] == a['id']), petClassroomPics=None)

@route('/find/app/v1/petClassroom/getPetClassroomList')
def class_list(req):
    arts = [a for a in newest(DB['articles'].values()) if req['type'] in (None, '') or a['type'] == req.i('type')]
    return paged(req, [class_item(a, req.uid) for a in arts], 'dataList')

@route('/find/app/v1/petClassroom/getOne')
def class_one(req):
    a = get('articles', req['id'], '文章')
    a['browseNum'] = a.get('browseNum', 0) + 1
    return {'petClassroom': class_item(a, req.uid)}

@route('/find/app/v1/petClassroom/setPetClassroomPraise')
def class_praise(req):
    u, a = req.user(), get('articles', req['petClassroomId'], '文章')
    return toggle('praise', ('cls', a['id'], u['id']))

route('/find/app/v1/petClassroom/selectComment')(lambda req: cmt_list(req, 'cls', 'commentList'))
route('/find/app/v1/petClassroom/addComment')(lambda req: cmt_add(req, 'cls', req['id'], req['pid']))
route('/find/app/v1/petClassroom/setPetClassroomCommentPraise')(lambda req: cmt_praise(req, 'cls', req['petClassroomCommentId']))

COLLECTABLE = {'1': 'spus', '2': 'shops', '3': 'articles'}

@route('/find/app/v1/findCollect/collect')
def collect(req):
    u, typ = req.user(), req.s('type', '3')
    fail_if(typ not in COLLECTABLE, '不支持的收藏类型')
    t = get(COLLECTABLE[typ], req['id'])
    c = next((c for c in collects(u['id'], typ) if c['targetId'] == t['id']), None)
    if c:
        del DB['collects'][c['id']]
        return 0
    new('collects', userId=u['id'], type=typ, targetId=t['id'])
    return 1

@route('/find/app/v1/petClassroom/collectList')
def collect_articles(req):
    u = req.user()
    items = [dict(class_item(DB['articles'][c['targetId']], u['id']), petClassroomPics=[{'cover': DB['articles'][c['targetId']]['cover']}])
             for c in collects(u['id'], '3')]
    return paged(req, items, 'dataList')

# ---------------- activities ----------------
def act_item(a, uid):
    t = now()
    posts = [p for p in rows('petCircles') if p.get('activityId') == a['id']]
    people = {p['userId'] for p in posts} | {v['userId'] for v in DB['votes'].values() if v['activityId'] == a['id']}
    return dict(activityId=a['id'], title=a['title'], brief=a['brief'], cover=a['cover'], detail=a['detail'], detailPic=a['cover'],
                startTime=a['startTime'], endTime=a['endTime'], createTime=a['createTime'], activityType=a['activityType'],
                activityStatus=0 if t < a['startTime'] else (1 if t <= a['endTime'] else 2), publishStatus=a['publishStatus'],
                browseNum=a.get('browseNum', 0), commentNum=len(posts), participationNum=len(people), voteName=a['voteName'],
                activityUrl='@/h5/activity/%d.html' % a['id'], activityOption='', applyStartTime=None, applyEndTime=None,
                maxNumPeople=None, pointList=None, voteOptionsList=None)

@route('/find/app/v1/activity/getActivityList')
def act_list(req):
    return paged(req, [act_item(a, req.uid) for a in newest(DB['activities'].values())], 'activityList')

@route('/find/app/v1/activity/getActivityOne')
def act_one(req):
    a = get('activities', req['id'], '活动')
    a['browseNum'] = a.get('browseNum', 0) + 1
    votes = list(DB['votes'].values())
    opts = [dict(o, selectNum=sum(1 for v in votes if v['optionId'] == o['id']),
                 isSelect=1 if any(v['optionId'] == o['id'] and v['userId'] == req.uid for v in votes) else 0)
            for o in DB['voteOptions'].values() if o['activityId'] == a['id']]
    return dict(act_item(a, req.uid), voteOptionsList=opts)

@route('/find/app/v1/activity/userVote')
def act_vote(req):
    u, a = req.user(), get('activities', req['activityId'], '活动')
    o = DB['voteOptions'].get(req.i('votingOptionsId'))
    fail_if(not o or o['activityId'] != a['id'], '投票选项不存在')
    fail_if(not a['startTime'] <= now() <= a['endTime'], '活动不在进行中')
    fail_if(any(v['activityId'] == a['id'] and v['userId'] == u['id'] for v in DB['votes'].values()), '您已经投过票了')
    new('votes', activityId=a['id'], optionId=o['id'], userId=u['id'])
    return sum(1 for v in DB['votes'].values() if v['optionId'] == o['id'])

@route('/find/app/v1/activity/getActivityDynamicList')
def act_posts(req):
    a = get('activities', req['activityId'], '活动')
    posts = [p for p in rows('petCircles') if p.get('activityId') == a['id']]
    typ = req.i('type', 2)
    posts = hot(posts) if typ == 1 else newest([p for p in posts if p['type'] == 1] if typ == 3 else posts)
    items = []
    for p in posts:
        d = pet_item(p, req.uid)
        items.append(dict(d, activityId=a['id'], activityTitle=a['title'], bizId=p['id'], bizType='petCircle', chosen=1 if p['type'] == 1 else 0,
                          collectStatus=None, isLike=d['isPraise']))
    return paged(req, items, 'dataList')

@route('/find/app/v1/report/addReport')
def report(req):
    u = req.user()
    fail_if(not req.s('reportId'), '举报对象不存在')
    return new('reports', userId=u['id'], reportId=req.s('reportId'), type=req.s('type'), cause=req.s('cause') or '')['id']
