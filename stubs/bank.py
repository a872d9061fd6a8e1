#!/usr/bin/env python3
"""A plain stand-in for the acquiring bank's v2 API, for trying the module on this machine.

It is not the bank and not a payment service: it keeps payments in memory, knows one terminal
and answers only Init and GetState, plus the payment page that PaymentURL points at.

    python3 stubs/bank.py [PORT] [TERMINAL_KEY]

PORT defaults to 8081, TERMINAL_KEY to the bank-api.tbank.terminalKey of application.properties.
Each request's path and body are printed.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8081
TERMINAL_KEY = sys.argv[2] if len(sys.argv) > 2 else "DemoTerminal"
payments = {}  # PaymentId -> payment, in the order they were made


def field(body, name):
    """The value under the bank's key, or under the same key with a lowercase first letter."""
    value = body.get(name)
    return body.get(name[0].lower() + name[1:]) if value is None else value


class Bank(BaseHTTPRequestHandler):

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            data = b""
            while size := int(self.rfile.readline().split(b";")[0], 16):
                data += self.rfile.read(size)
                self.rfile.readline()
            while self.rfile.readline().strip():  # trailers, up to the empty line
                pass
        else:
            data = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        return json.loads(data or b"{}")

    def answer(self, code, body, content_type="application/json"):
        data = (json.dumps(body) if content_type == "application/json" else body).encode()
        self.send_response(code)
        self.send_header("Content-Type", content_type + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        body = self.read_body()
        print("POST", self.path, json.dumps(body, ensure_ascii=False), flush=True)
        if self.path not in ("/v2/Init", "/v2/GetState"):
            return self.answer(404, {"Success": False, "ErrorCode": "404", "Message": "Unknown method"})
        if field(body, "TerminalKey") != TERMINAL_KEY:
            return self.answer(403, {"Success": False, "ErrorCode": "403", "Message": "Unknown terminal"})
        if self.path == "/v2/Init":
            return self.init(body)
        payment_id = field(body, "PaymentId")
        if payment_id is None:
            found = [p for p in payments.values() if p["Token"] == field(body, "Token")]
            payment = found[-1] if found else None
        else:
            payment = payments.get(str(payment_id))
        if payment is None:
            return self.answer(200, {"Success": False, "ErrorCode": "7", "Message": "Payment not found"})
        self.answer(200, {"Success": True, "ErrorCode": "0", "Status": payment["Status"],
                          "PaymentId": payment["PaymentId"], "OrderId": payment["OrderId"],
                          "Amount": payment["Amount"]})

    def init(self, body):
        order_id, amount, token = (field(body, name) for name in ("OrderId", "Amount", "Token"))
        if order_id is None or amount is None or token is None:
            return self.answer(400, {"Success": False, "ErrorCode": "400", "Message": "OrderId, Amount and Token are required"})
        payment_id = str(len(payments) + 1)
        payments[payment_id] = {"PaymentId": payment_id, "OrderId": order_id, "Amount": amount,
                                "Status": "NEW", "Token": token}
        self.answer(200, {"Success": True, "ErrorCode": "0", "TerminalKey": TERMINAL_KEY, "Status": "NEW",
                          "PaymentId": payment_id, "OrderId": order_id, "Amount": amount,
                          "PaymentURL": "http://localhost:%d/pay/%s" % (PORT, payment_id)})

    def do_GET(self):
        print("GET", self.path, flush=True)
        payment = payments.get(self.path[len("/pay/"):]) if self.path.startswith("/pay/") else None
        if payment is None:
            return self.answer(404, "No such payment\n", "text/plain")
        payment["Status"] = "CONFIRMED"
        self.answer(200, "Payment %s of order %s is paid\n" % (payment["PaymentId"], payment["OrderId"]), "text/plain")


if __name__ == "__main__":
    print("Stand-in bank on http://localhost:%d/v2/ for terminal %s" % (PORT, TERMINAL_KEY), flush=True)
    HTTPServer(("localhost", PORT), Bank).serve_forever()
