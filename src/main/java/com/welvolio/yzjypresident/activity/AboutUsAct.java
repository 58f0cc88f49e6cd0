/*
 * Sets up the about screen, whose back button, user-agreement link and privacy link all route
 * through one onClick that tells them apart by view id. The class also holds a Runnable that calls
 * sendMail and a Handler that shows a success toast for any message it receives. sendMail
 * configures SMTP properties, builds an authenticated Session, composes a MimeMessage and sends it
 * over a Transport, printing rather than rethrowing any failure. createMail composes a message for
 * a given session and returns null when composing fails.
 */
package com.welvolio.yzjypresident.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseAct;
import com.welvolio.yzjypresident.utils.UIUtils;
import com.welvolio.yzjypresident.utils.Utils;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class AboutUsAct extends BaseAct
{
	private ImageButton mIbBack;
	private TextView mTvTitle;
	private TextView mTvAgreement;//用户协议

	private TextView new_register_user_privacy;//用户隐私

	@Override
	protected void init()
	{
	}

	@Override
	protected void initUI()
	{
		// The layout must be inflated before the findViewById lookups below, or they would return
		// null.
		setContentView(R.layout.act_about_us);
		mIbBack = findViewById(R.id.title_bar_ib_back);
		mTvTitle = findViewById(R.id.title_bar_tv_title);
		mTvTitle.setText(R.string.settings_text9);

		mTvAgreement = findViewById(R.id.about_us_tv_user_agreement);

		new_register_user_privacy = findViewById(R.id.new_register_user_privacy);

	}

	@Override
	protected void setListener()
	{
		// The activity itself listens to all three views, so the ids in onClick must match these
		// views.
		mIbBack.setOnClickListener(this);
		mTvAgreement.setOnClickListener(this);

		new_register_user_privacy.setOnClickListener(this);

	}

	@Override
	protected void initData()
	{
	}



	@Override
	@Instrumented
	public void onClick(View view)
	{
		// Reports the click to the analytics agent before the switch handles it.
		VdsAgent.onClick(this, view);
		
		switch(view.getId())
		{
		
		case R.id.title_bar_ib_back:
			finish();
			break;
			//用户协议
		case R.id.about_us_tv_user_agreement:
			// The cases of a switch share one scope, so this declaration of intent is reused by
			// the privacy case, which assigns it instead of declaring it again.
			Intent	intent = new Intent(AboutUsAct.this, UserAgreementAct.class);
			startActivity(intent);
		   break;
			//用户隐私
		case R.id.new_register_user_privacy:
			// The intent is built from the context UIUtils returns, but it is still started
			// through this activity's startActivity.
			intent = new Intent(UIUtils.getContext(), UserPrivacyAct.class);
			startActivity(intent);
			break;
		default:
			break;
			
		}
	}
	/**
	 * Calls sendMail on whatever thread runs this task.
	 */
	private  Runnable task=new Runnable(){
		
		public void run() {
			sendMail();
		}
	};
	/**
	 * Shows the same success toast whatever message arrives; msg is not inspected.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg){
			Utils.toast(AboutUsAct.this, "邮件发送成功！");
		}
	};
	private void sendMail(){
		try {
			// These properties configure the Session below: mail.smtp.auth set to true makes the
			// session ask the Authenticator for credentials, and mail.debug turns on protocol
			// logging.
			Properties p = new Properties();
			//用于连接邮件服务器的参数配置（发送邮件时才需要用到）
			p.setProperty("mail.host", "smtp.163.com");//设置邮件服务器地址
			p.setProperty("mail.smtp.auth", "true");//需要经过授权
			p.setProperty("mail.transport.protocol", "smtp");//设置传输协议
			p.setProperty("mail.smtp.port", "25");//设置端口
			p.setProperty("mail.debug", "true");
			//根据配置创建会话对象（用于和邮件服务器交互）
			Session ssn = Session.getInstance(p, new Authenticator(){
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication("sender@mail.example", "YOUR_MAIL_PASSWORD");
				}
				
			});
			//创建一封邮件的实例对象
			MimeMessage message = new MimeMessage(ssn);
			//设置发件人
			InternetAddress fromAddress = new InternetAddress("sender@mail.example");
			message.setFrom(fromAddress);
			//设置收件人地址
			InternetAddress toAddress = new InternetAddress("sender@mail.example");
			message.addRecipient(javax.mail.Message.RecipientType.TO, toAddress);
			//设置邮件主题
			message.setSubject("校长端发送dokdick");
			//设置邮件的正文
			message.setText("adfesdf可累");
			//设置邮件的发送日期
			message.setSentDate(new Date());
			//返回一个Transport对象（用于发送邮件的）
			Transport transport = ssn.getTransport("smtp");
			// The host and credentials are passed here as well, so this login does not depend only
			// on the mail.host property.
			transport.connect("smtp.163.com", "sender@mail.example", "YOUR_MAIL_PASSWORD");
			//给所有收件人发送邮件
			transport.sendMessage(message, message.getRecipients(javax.mail.Message.RecipientType.TO));
			//关闭连接
			transport.close();
			System.out.println("邮件发送成功");
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
			System.out.println("错误信息:" + ex.getMessage());
		}
	}
	private static javax.mail.Message createMail(Session session) {
		javax.mail.Message message;
		try {
			message = new MimeMessage(session);
			System.out.println("333333333333333333333");
			message.setFrom(new InternetAddress("noreply@company.example"));	
			System.out.println("44444444444444444444444");
			message.setRecipient(javax.mail.Message.RecipientType.TO, new InternetAddress("recipient@company.example"));
			System.out.println("5555555555555555555");
			message.setRecipient(javax.mail.Message.RecipientType.CC, new InternetAddress("copy@company.example"));
			System.out.println("666666666666666666666");
			message.setSubject("这是校长端发来的邮件");
			System.out.println("77777777777777777777");
			message.setSentDate(new Date());
			message.setText("1231231slsooxldk");
			System.out.println("88888888888888888");
			// Brings the message headers up to date with the fields set above.
			message.saveChanges();
		} catch (MessagingException ex) {
			ex.printStackTrace(System.err);
			System.out.println("错误信息2：" + ex.getMessage());
			return null;
		}finally{
			System.out.println("错误信息3：");
		}
		return message;
	}
}
