/*
 * Example of the host application's part: starts the module's context pointed at the stand-in
 * bank (stubs/bank.py on port 8081), creates a payment for the order given as JSON and reads
 * its state. The README gives the commands that run it.
 */
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

import com.fasterxml.jackson.databind.ObjectMapper;

import ru.prirerio.tbank.payment.PaymentApplication;
import ru.prirerio.tbank.payment.dto.InitResponse;
import ru.prirerio.tbank.payment.dto.Order;
import ru.prirerio.tbank.payment.service.BankApi;

public class CreatePayment {

	public static void main(String[] args) throws Exception {
		try (ConfigurableApplicationContext context = SpringApplication.run(PaymentApplication.class,
				"--server.port=0", "--bank-api.tbank.url=http://localhost:8081/v2/")) {
			BankApi bankApi = context.getBean(BankApi.class);
			Order order = new ObjectMapper().readValue(args[0], Order.class);

			InitResponse payment = bankApi.createOrder(order);
			System.out.println("success: " + payment.isSuccess() + ", PaymentId: " + payment.getPaymentId()
				+ ", PaymentURL: " + payment.getPaymentUrl());
			System.out.println("status: " + bankApi.getState(order).getStatus());
		}
	}
}
