/*
 * Builds SQL where-clause fragments from a department id list, and from department and
 * contract-category trees by querying Hibernate DAOs recursively. The recursive builders return
 * only " or column=id" terms, so callers must prefix them with the parent's own condition.
 */
package com.welvitor.common.util;

import com.drasario.dao.hibernate.DepartmentDAO;
import com.drasario.domain.Department;

import java.util.List;

import org.britenor.cp.dao.hibernate.ContractCategoryDAO;
import org.britenor.cp.domain.ContractCategory;
import org.hibernate.criterion.Expression;

/**
 * JDBC工具类
 * 
 *
 */
public class JDBCUtil {
	
	/**
	 * 拼部门查询条件
	 * 
	 * ALL：全部部门；NO：无部门；否则为逗号分隔的部门id，空项按0处理
	 *
	 * @param deptStr
	 * @param deptObj
	 * @return
	 */
	public static String parseDeptWhere(String deptStr,String deptObj){
		
		StringBuffer strbuffer = new StringBuffer();
		
		// "ALL" yields an always-true condition and "NO" matches id -1. deptStr must not be null.
		if("ALL".equals(deptStr)){  
			strbuffer.append(" 1 = 1");
		}else if("NO".equals(deptStr)){
			strbuffer.append(" "+deptObj+"=");
			strbuffer.append("-1");
		}else {
			// Items are joined by " or ", so "3,,5" gives col=3, col=0 and col=5. split drops
			// trailing empty items, and a non-numeric item throws NumberFormatException.
			String[] deptarray = deptStr.split(",");
			for(int i=0;i<deptarray.length;i++){
				if("".equals(deptarray[i].trim())){
					strbuffer.append(" "+deptObj+"=");
					strbuffer.append("0");
				}else{
					strbuffer.append(" "+deptObj+"=");
					strbuffer.append(Long.parseLong(deptarray[i].trim()));
				}
				
				if(i != deptarray.length-1) strbuffer.append(" or ");
			}
		}
		
		return strbuffer.toString();
	}
	
	/**
	 * 拼部门组的查询条件
	 * 
	 *
	 * @param parentId	上级部门id
	 * @param objStr	部门栏位	如department.dept_id
	 * @param deptdao
	 * @return
	 */	
	public static String parseSubDeptWhere(int parentId,String objStr,DepartmentDAO deptdao){
		
		String subDeptWhereStr = "";
		
		// This runs one query per node and walks depth-first, so each child is followed by its own
		// descendants. The recursion relies on the parentId links forming a tree, and a node with
		// no children adds nothing.
		List<Department> subDepts = deptdao.createCriteria().add(Expression.eq("parentId", parentId)).list();
		for(Department subdept : subDepts){
			subDeptWhereStr += " or " + objStr + "=" + subdept.getDeptId();
			subDeptWhereStr += parseSubDeptWhere(subdept.getDeptId(),objStr,deptdao);
		}
		
		return subDeptWhereStr;
	}
	
	/**
	 * 拼分类子类别Where
	 * 
	 *
	 * @param parentId
	 * @param objStr
	 * @param categorydao
	 * @return
	 */
	public static String parseSubContractCategoryWhere(int parentId,String objStr,ContractCategoryDAO categorydao){
		
		String subCategoryWhereStr = "";
		
		// Uses the same depth-first walk as parseSubDeptWhere, over contract categories.
		List<ContractCategory> subCategory = categorydao.createCriteria().add(Expression.eq("parentId", parentId)).list();
		for(ContractCategory category : subCategory){
			subCategoryWhereStr += " or " + objStr + "=" + category.getCategoryId();
			subCategoryWhereStr += parseSubContractCategoryWhere(category.getCategoryId(),objStr,categorydao);
		}
		
		return subCategoryWhereStr;
	}
	
	
}
