"""Stand-in for the app's backend (index.php?s=/java/...), which can't be had here.

Answers the routes the app calls from backend.json beside it over HTTPS, with the given
certificate and key; bookings it takes are appended, one JSON object a line, to the bookings file.
Usage: python3 stubs/backend.py port bookings-file cert.pem key.pem
"""
import json, math, os, ssl, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, 'backend.json'), encoding='utf-8'))
BOOKINGS = sys.argv[2]
PER_PAGE = DATA['perPage']


def member(field, value):
    return next((m for m in DATA['members'] if value and m[field] == value), None)


def products(brand, page):
    items = DATA['brands'].get(brand)
    if items is None:
        return None
    body = {'pageSize': math.ceil(len(items) / PER_PAGE)}
    if items:
        body['productList'] = items[(page - 1) * PER_PAGE:page * PER_PAGE]
    return body


def login(q):
    m = member('tel', q.get('tel'))
    if m and m['password'] == q.get('password'):
        return {'status': 1, 'member': {'mname': m['mname']}, 'mqiye': {'title': m['qiye']}}
    return {'status': 0}


def book(q):
    if not all(q.get(k, '').strip() for k in ('sname', 'stel', 'saddress', 'ssize')):
        return {'status': 0, 'message': '必填项不能为空'}
    if not member('mname', q.get('nickname')):
        return {'status': 0, 'message': '会员不存在，请重新登录'}
    with open(BOOKINGS, 'a', encoding='utf-8') as f:
        booking = {k: q.get(k, '') for k in ('nickname', 'sname', 'stel', 'saddress', 'ssize', 'stype', 'remark')}
        f.write(json.dumps(booking, ensure_ascii=False) + '\n')
    return {'status': 1, 'message': '预约成功，我们会尽快与您联系'}


def page(title, *lines):
    return '<html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1>%s</body></html>' % (
        title, title, ''.join('<p>%s</p>' % l for l in lines))


def product_page(pid):
    p = next((p for items in DATA['brands'].values() for p in items if str(p['id']) == pid), None)
    return p and page(p['title'], p.get('description', ''), '价格：%s' % (p.get('price') or '面议'))


def article_page(aid):
    a = DATA['articles'].get(aid)
    return a and page(a['title'], a['body'])


IMAGES = {p for items in DATA['brands'].values() for item in items
          for p in [item.get('cover', '')] + item.get('pic', '').split('#') if p}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self, form=None):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        q.update(form or {})
        route = q.get('s', '').removeprefix('/java/')
        path = url.path.removeprefix('/app0903bjqw/')
        if path in IMAGES:
            return self.send(open(os.path.join(HERE, 'placeholder.png'), 'rb').read(), 'image/png')
        if path != 'index.php':
            return self.send(None)
        if route.startswith('javaNewsView/aid/'):
            return self.send(article_page(route.split('/')[-1]), 'text/html')
        if route.startswith('javaProViewInfo/id/'):
            return self.send(product_page(route.split('/')[-1]), 'text/html')
        body = {'javaConfig': lambda: DATA['config'],
                'javaLogin': lambda: login(q),
                'javaPro': lambda: products(q.get('brandid'), int(q.get('p') or 1)),
                'javaPostToEmail': lambda: book(q)}.get(route, lambda: None)()
        self.send(body and json.dumps(body, ensure_ascii=False))

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        form = parse_qs(self.rfile.read(length).decode('utf-8'), keep_blank_values=True)
        self.do_GET({k: v[0] for k, v in form.items()})

    def send(self, body, kind='application/json'):
        if body is None:
            return self.send_error(404)
        data = body if isinstance(body, bytes) else body.encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', kind + ('' if isinstance(body, bytes) else '; charset=utf-8'))
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    server = ThreadingHTTPServer(('', int(sys.argv[1])), Handler)
    tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    tls.load_cert_chain(sys.argv[3], sys.argv[4])
    server.socket = tls.wrap_socket(server.socket, server_side=True)
    server.serve_forever()
