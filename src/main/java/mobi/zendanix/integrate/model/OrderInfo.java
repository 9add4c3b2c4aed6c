/*
 * Holds the order id that pay generates before calling doPay.
 */
package mobi.zendanix.integrate.model;

public class OrderInfo {

	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
