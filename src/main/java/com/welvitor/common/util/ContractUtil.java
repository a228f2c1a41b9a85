/*
 * Builds HTML fragments for contract documents and turns status and type codes into Chinese
 * display labels. All methods are static and share no state, so they can be called in any order.
 * The two builders insert the given values into the markup as they are. Each parse method is an if
 * or switch chain that returns an empty string for any code it does not list.
 */
package com.welvitor.common.util;

import org.britenor.cp.domain.Buyer;
import org.britenor.cp.domain.Seller;

/**
 * 合同工具类
 * 
 *
 */
public class ContractUtil {
	
	
	/**
	 * 拼付款单html
	 * 
	 * 如： 
	 *  	1．应付总额：￥50000.00元　　大写：五万元整
	 *		2．结算方式：委托服务商保存现金、银行转帐。 
	 *		3．支付形式：
	 *		
	 * @param outMoney	总价	如：50000.00
	 * @param outMoneyDX 大写 如：五万元
	 * @param payType	支付方式	如：委托服务商保存现金、银行转帐
	 * @param docContent 支付说明，各项以<br><br>分隔，每项为 日期@@@条件@@@金额@@@备注
	 * @param fontType 字体类型
	 * @param fontSize 字体大小
	 * @param indentNum 缩进大小	如：5
	 * @param payTitleType 付款单前面的序号类型，1：`1` `2`,2：(1)(2),3:一，二,4：（一）（二）
	 * @return
	 */
	public static String getContractPay(String outMoney,String outMoneyDX,String payType,String docContent,String fontType,String fontSize,int indentNum,String payTitleType){
		// These default labels are used for payTitleType 1 and for any value, including null, that
		// matches none of the branches below.
		String yi = "1．";
		String er = "2．";
		String san = "3．";
		
//		 1,`1` `2`(默认),2:(1)(2),3:一，二,4:（一）（二）
		if("2".equals(payTitleType)){
			yi = "（1）";
			er = "（2）";
			san = "（3）";
		}else if("3".equals(payTitleType)){
			yi = "一，";
			er = "二，";
			san = "三，";
		}else if("4".equals(payTitleType)){
			yi = "（一）";
			er = "（二）";
			san = "（三）";
		}
		
		// Header lines are indented indentNum em and each payment item two more, so indentNum 5
		// gives 5em and 7em. Size must come before family in the CSS font shorthand.
		String pStr =  "<p style='margin-top:10px;margin-bottom:10px;margin-left:"+indentNum+"em;'>";
		String spanStr = "<span style='font:"+fontSize+" "+fontType+";'>";
		
		// docContent must not be null. An empty docContent splits to one empty item, which the
		// loop skips, so only the three header lines are produced.
		String[] contractSubArray = docContent.split("<br><br>");
		
		StringBuffer contractPay = new StringBuffer("<div>");
		
		contractPay.append(pStr+spanStr+yi+"应付总额：￥<u>"+outMoney+"</u>元　　大写：<u>"+outMoneyDX+"</u></span></p>");
		contractPay.append(pStr+spanStr+er+"结算方式："+payType+"。</span></p>");
		contractPay.append(pStr+spanStr+san+"支付形式：</span></p>");
	
		for(int i=0;i<contractSubArray.length;i++){
			
			String contractSubStr = contractSubArray[i] ;
			if (contractSubStr.length() == 0) // 没有支付项
				continue;
			// The -1 limit keeps trailing empty fields, so "d@@@c@@@100@@@" gives four fields with
			// an empty memo. Without it, only three would come back and reading index 3 would
			// throw. Every non-empty item therefore needs at least three @@@ separators, and any
			// extra fields are ignored.
			String[] contractSubStrArray = contractSubStr.split("@@@", -1); // 保留为空的备注
			
			String payDateTime = contractSubStrArray[0];
			String payCondition = contractSubStrArray[1];
			String payMoney = contractSubStrArray[2];
			String payMemo = contractSubStrArray[3];
			
			// Date and condition are joined with no separator, so fields d, c, 100 and an empty
			// memo render as dc￥<u>100</u>元.
			contractPay.append("<p style='margin-top:10px;margin-bottom:10px;margin-left:"+(indentNum+2)+"em;'>")
					.append(spanStr+payDateTime+payCondition+"￥<u>"+payMoney+"</u>元"+payMemo+"</span></p>");
			
		}
		
		contractPay.append("</div>");
		
		return contractPay.toString();
	}
	
	/**
	 * 拼合同底部html
	 * 
	 *
	 * @param buyer	甲方企业信息
	 * @param seller 乙方企业信息
	 * @return
	 */
	public static String getContractFoot(Buyer buyer,Seller seller){
		String spanStr = "<span style='font-size:12.0pt;font-family:宋体;mso-ascii-font-family:\"Times New Roman\";mso-hansi-font-family:\"Times New Roman\"'>";
		String pStr = "<p class=MsoNormal align=left style='text-align:left'>";
		
		StringBuffer foot = new StringBuffer("<div class=Section1 style='layout-grid:15.6pt'>");
		// This is a borderless two-column table. The left cell shows the buyer's data from
		// getSellCorp and the right cell the seller's from getProvCorp, so both corps must be
		// non-null. The agent line is always blank, and each cell ends with a hidden span holding
		// fixed marker text.
		foot.append("<table class=MsoTableGrid border=0 cellspacing=0 cellpadding=0 width=100% style='border-collapse:collapse;mso-yfti-tbllook:480;mso-padding-alt:0cm 5.4pt 0cm 5.4pt'>")
			.append("<tr style='mso-yfti-irow:0;mso-yfti-firstrow:yes;mso-yfti-lastrow:yes;height:116.1pt'>")
			.append("<td width=50% valign=top style='width:50%;padding:0cm 5.4pt 0cm 5.4pt;height:116.1pt'>")
			.append(pStr+spanStr+"甲方："+buyer.getSellCorp().getCorpName()+"</span>").append("</p>")
			.append(pStr+spanStr+"法人代表：").append(buyer.getSellCorp().getJuriPerson()+"</span>").append("</p>")
			.append(pStr+spanStr+"委托代理人：").append(""+"</span>").append("</p>")
			.append(pStr+spanStr+"地址：").append(buyer.getSellCorp().getCorpAddr()+"</span>").append("</p>")
			.append(pStr+spanStr+"开户银行：").append(buyer.getSellCorp().getOpenBank()+"</span>").append("</p>")
			.append(pStr+spanStr+"账号：").append(buyer.getSellCorp().getAccount()+"</span>").append("</p>")
			.append("<span style='display:none'>buyerConfirmDate</span>")
			.append("</td>")
			.append("<td width=50% valign=top style='width:50%;padding:0cm 5.4pt 0cm 5.4pt;height:116.1pt'>")
			.append(pStr+spanStr+"乙方：").append(seller.getProvCorp().getCorpName()+"</span>").append("</p>")
			.append(pStr+spanStr+"法人代表：").append(seller.getProvCorp().getJuriPerson()+"</span>").append("</p>")
			.append(pStr+spanStr+"委托代理人：").append(""+"</span>").append("</p>")
			.append(pStr+spanStr+"地址：").append(seller.getProvCorp().getCorpAddr()+"</span>").append("</p>")
			.append(pStr+spanStr+"开户银行：").append(seller.getProvCorp().getOpenBank()+"</span>").append("</p>")
			.append(pStr+spanStr+"账号：").append(seller.getProvCorp().getAccount()+"</span>").append("</p>")
			.append("<span style='display:none'>sellerConfirmDate</span>")
			.append("</td>")
			.append("</tr></table>");
		
		foot.append("</div>");
		return foot.toString();
	}
	
	/**
	 * 解释合同状态
	 * 
	 *
	 * @param status	合同状态
	 * @return
	 */
	public static String parseContractStatus(short status){
		// Codes other than 0, 1, 3, 4, 6 and 8, such as 2 or 5, return an empty string.
		String result = "";
		if(status == 0)
			result = "初始状态";
		else if(status==1)
			result = "审批中";
		else if(status==3)
			result = "有效合同";
		else if(status==4)
			result = "过期作废";
		else if(status==6)
			result = "人工作废";
		else if(status==8)
			result = "删除";
		
		return result;
	}
	
	/**
	 * 解释关联跟踪类型
	 * 
	 *
	 * @param trackType
	 * @return
	 */
	public static String parseTrackType(String trackType){
		String type = "";
		
		 // Matching is exact and case-sensitive, and null or any other value returns an empty
		 // string.
		 if("contract".equals(trackType)){
			type = "合同审批";
		}else if("contractpay".equals(trackType)){
			type = "合同支出";
		}else if("expense".equals(trackType)){
			type="直接支出";
		}else if("loan".equals(trackType)){
			type = "借款审批";
		}
		 
		return type;
	}
	
	/**
	 * 解释关联付款单类型
	 * 
	 *
	 * @param sheetType
	 * @return
	 */
	public static String parsePaySheetType(Short sheetType){
		String type = "";
		
		// sheetType is unboxed, so a null argument throws NullPointerException. Codes other than 1
		// to 3 return an empty string.
		if(sheetType.shortValue() == 1){
			type = "合同支出";
		}else if(sheetType.shortValue() == 2){
			type = "直接支出";
		}else if(sheetType.shortValue() == 3){
			type = "借款审批";
		}
		
		return type;
	}
	
	
	/**
	 * 解释付款状态
	 * 
	 *
	 * @param status
	 * @return
	 */
	public static String parsePayStatus(Short status){
		String result = "";
		// Only 1, 2, 3, 5 and 6 have labels. Code 4 and any other code return an empty string, and
		// null throws on unboxing.
		if(status.shortValue() == 1){
			result = "审批中";
		}else if(status.shortValue() == 2){
			result = "可付款";
		}else if(status.shortValue() == 3){
			result = "已付款";
		}else if(status.shortValue() == 5){
			result = "已还款";
		}else if(status.shortValue() ==6){
			result = "已作废";
		}
		return result;
	}
	
	/**
	 * 解释跟踪状态
	 * 
	 *
	 * @param status
	 * @return
	 */
	public static String parseTrackStatus(Short status){
		String result = "";
		// Switching on a Short unboxes it, so null throws NullPointerException. Codes 1 and 3 both
		// map to the same sent label.
		switch(status){
			case 0:
				result="待发";	break;
			case 1:
				result="已发送";	break;
			case 3:
				result="已发送";	break;
			case 4:
				result="被退回";break;
			case 12:
				result="已撤销";break;
		}
		return result;
	}
	
	/**
	 * 解释跟踪实例状态
	 * 
	 *
	 * @param status
	 * @return
	 */
	public static String parseTrackInstanceStatus(Short status){
		
		String result = "";
		
		// Codes 0 and 1 share one label. Null throws on unboxing, and unlisted codes return an
		// empty string.
		switch(status){
			case 0:
				result="未处理";	break;
			case 1:
				result="未处理";	break;
			case 2:
				result="已浏览";	break;
			case 3:
				result="审核通过";	break;
			case 4:
				result="退回申请";break;
		}
		
		return result;
	}
}
