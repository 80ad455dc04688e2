// Stand-in for the payment channels behind OrderPayActivity (Alipay, WeChat Pay and UnionPay SDKs):
// no payment service is reachable here, so every order answers UNPAID unless a test marks it paid.
package paystandin;

import java.util.HashSet;
import java.util.Set;

public class PayStandIn {
    private static final Set<String> paidOrders = new HashSet<String>();

    /** A test's own call: the channels answer paid for this order (out_trade_no, or orderId for UnionPay). */
    public static synchronized void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    /** What every channel answers for an order: paid only when a test marked it paid. */
    public static synchronized boolean isPaid(String orderNo) {
        return orderNo != null && paidOrders.contains(orderNo);
    }
}
