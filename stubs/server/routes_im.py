# Stands in for the JMessage IM cloud: users, sessions, single conversations, text messages and unread counts (routes /__im/*).
"""Every route is POST /__im/<name> with a JSON body and answers {"code": 0 | error, "message": ..., ...}.
All routes but register and login take the session "token" that login gave."""
import base64
import hashlib
import secrets
import threading
import time

from core import DB

NOT_REGISTERED, WRONG_PASSWORD, USER_EXISTS, TARGET_NOT_EXIST, NOT_LOGGED_IN, BAD_REQUEST = \
    801003, 801004, 898001, 898002, 871300, 871102

_lock = threading.Lock()
users = {}      # username -> {"password", "nickname", "avatar", "avatar_data"[, "shop": id]}
tokens = {}     # token -> username
messages = []   # {"id", "from", "to", "text", "time"}, in sending order
convs = {}      # owner -> {target: {"unread": int, "time": ms}}
cleared = {}    # (owner, target) -> id of the last message the owner deleted with the conversation


def _now():
    return int(time.time() * 1000)


def _error(code, message):
    return {"code": code, "message": message}


def _account(name):
    """The account of name; each shop of the backend stand-in has one under its id (no one logs in to it here)."""
    if name not in users and name.isdigit() and int(name) in DB['shops']:
        users[name] = {"password": None, "nickname": "", "avatar": "", "avatar_data": "", "shop": int(name)}
    return users.get(name)


def _nickname(name, u):
    """The nickname set on the account, else the backend stand-in's name of its shop or user."""
    if u["nickname"]:
        return u["nickname"]
    if "shop" in u:
        return DB['shops'][u["shop"]]['name']
    return (DB['users'].get(int(name)) or {}).get('nickName') or "" if name.isdigit() else ""


def _user(name):
    u = _account(name)
    if u is None:
        return {"username": name, "nickname": "", "avatar": ""}
    return {"username": name, "nickname": _nickname(name, u), "avatar": u["avatar"]}


def _conv(owner, target):
    return convs.setdefault(owner, {}).setdefault(target, {"unread": 0, "time": _now()})


def _between(owner, target):
    since = cleared.get((owner, target), 0)
    return [m for m in messages if m["id"] > since and
            ((m["from"] == owner and m["to"] == target) or (m["from"] == target and m["to"] == owner))]


def _item(owner, target):
    c = convs[owner][target]
    shown = _between(owner, target)
    return {"target": _user(target), "unread": c["unread"], "latest": shown[-1] if shown else None,
            "time": shown[-1]["time"] if shown else c["time"]}


def handle(method, path, query, body_json, headers):
    if not path.startswith("/__im/"):
        return None
    name = path[len("/__im/"):].strip("/")
    body = body_json if isinstance(body_json, dict) else {}
    with _lock:
        if name == "register":
            username, password = body.get("username") or "", body.get("password") or ""
            if not username or not password:
                return _error(BAD_REQUEST, "username and password are required")
            if _account(username) is not None:
                return _error(USER_EXISTS, "user exist")
            users[username] = {"password": password, "nickname": "", "avatar": "", "avatar_data": ""}
            return {"code": 0, "message": "ok"}
        if name == "login":
            u = _account(body.get("username") or "")
            if u is None:
                return _error(NOT_REGISTERED, "user not registered")
            if u["password"] != body.get("password"):
                return _error(WRONG_PASSWORD, "invalid password")
            token = secrets.token_hex(16)
            tokens[token] = body["username"]
            return {"code": 0, "message": "ok", "token": token, "user": _user(body["username"])}

        me = tokens.get(body.get("token") or "")
        if me is None:
            return _error(NOT_LOGGED_IN, "not logged in") if name in ROUTES else None
        target = body.get("target") or ""
        if name == "logout":
            tokens.pop(body["token"], None)
        elif name == "user/update":
            u = users[me]
            if body.get("nickname") is not None:
                u["nickname"] = body["nickname"]
            if body.get("avatar") is not None:
                data = base64.b64decode(body["avatar"])
                u["avatar_data"] = body["avatar"]
                u["avatar"] = "avatar/%s/%s" % (me, hashlib.sha1(data).hexdigest()[:16])
            return {"code": 0, "message": "ok", "user": _user(me)}
        elif name == "conversations":
            items = [_item(me, t) for t in convs.get(me, {})]
            items.sort(key=lambda i: i["time"], reverse=True)
            return {"code": 0, "message": "ok", "conversations": items}
        elif name in ("conversation/create", "conversation/delete", "conversation/reset_unread", "messages", "send"):
            if not target:
                return _error(BAD_REQUEST, "target is required")
            if name == "conversation/create":
                _conv(me, target)
                return {"code": 0, "message": "ok", "conversation": _item(me, target)}
            if name == "conversation/delete":
                if target not in convs.get(me, {}):
                    return _error(TARGET_NOT_EXIST, "conversation not exist")
                del convs[me][target]
                cleared[(me, target)] = messages[-1]["id"] if messages else 0
            elif name == "conversation/reset_unread":
                if target in convs.get(me, {}):
                    convs[me][target]["unread"] = 0
            elif name == "messages":
                return {"code": 0, "message": "ok", "messages": _between(me, target)}
            else:
                if _account(target) is None:
                    return _error(TARGET_NOT_EXIST, "target user not exist")
                text = body.get("text")
                if not isinstance(text, str) or not text:
                    return _error(BAD_REQUEST, "text is required")
                m = {"id": len(messages) + 1, "from": me, "to": target, "text": text, "time": _now()}
                messages.append(m)
                _conv(me, target)
                _conv(target, me)["unread"] += 1
                return {"code": 0, "message": "ok", "msg": m}
        else:
            return None
        return {"code": 0, "message": "ok"}


ROUTES = ("logout", "user/update", "conversations", "conversation/create", "conversation/delete",
          "conversation/reset_unread", "messages", "send")
